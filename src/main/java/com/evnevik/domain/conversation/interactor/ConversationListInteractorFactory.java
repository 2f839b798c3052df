/*
 * Dagger factory that builds a ConversationListInteractor from three providers. Both get and the
 * static provideInstance call each provider's get at build time, so every call yields a new
 * interactor holding whatever the providers return at that moment. create is the static entry
 * point that wraps the three providers without resolving any of them.
 */
package com.evnevik.domain.conversation.interactor;

import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConversationListInteractorFactory implements Factory<ConversationListInteractor> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ConversationRepository> conversationRepositoryProvider;

  private final Provider<ContactListRepository> contactListRepositoryProvider;

  public ConversationListInteractorFactory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<ContactListRepository> contactListRepositoryProvider) {
    this.schedulerProvider = schedulerProvider;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    this.contactListRepositoryProvider = contactListRepositoryProvider;
  }

  @Override
  public ConversationListInteractor get() {
    // Delegates to the static path, so both ways of building share one argument order: scheduler,
    // conversation repository, contact repository.
    return provideInstance(schedulerProvider, conversationRepositoryProvider, contactListRepositoryProvider);
  }

  public static ConversationListInteractor provideInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<ContactListRepository> contactListRepositoryProvider) {
    // Provider order must match the interactor constructor's parameter order. The three providers
    // have distinct types, so swapping two of them would not compile.
    return new ConversationListInteractor(
        schedulerProvider.get(),
        conversationRepositoryProvider.get(),
        contactListRepositoryProvider.get());
  }

  /**
   * Only stores the providers; no dependency is requested until get is called.
   */
  public static ConversationListInteractorFactory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConversationRepository> conversationRepositoryProvider,
      Provider<ContactListRepository> contactListRepositoryProvider) {
    return new ConversationListInteractorFactory(schedulerProvider, conversationRepositoryProvider, contactListRepositoryProvider);
  }
}
