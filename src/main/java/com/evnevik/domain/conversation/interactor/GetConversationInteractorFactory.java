/*
 * Dagger factory for GetConversationInteractor. It holds a scheduler provider and a repository
 * provider and, on each get, resolves both and passes them to the interactor constructor. The
 * static create and provideInstance let callers build the factory or the interactor without an
 * existing instance.
 */
package com.evnevik.domain.conversation.interactor;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetConversationInteractorFactory implements Factory<GetConversationInteractor> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ConversationRepository> conversationRepositoryProvider;

  public GetConversationInteractorFactory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConversationRepository> conversationRepositoryProvider) {
    this.schedulerProvider = schedulerProvider;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
  }

  @Override
  public GetConversationInteractor get() {
    // Uses the same construction path as the static method, so argument order is fixed in one
    // place.
    return provideInstance(schedulerProvider, conversationRepositoryProvider);
  }

  public static GetConversationInteractor provideInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConversationRepository> conversationRepositoryProvider) {
    return new GetConversationInteractor(
        schedulerProvider.get(),
        conversationRepositoryProvider.get());
  }

  /**
   * Resolves nothing; the providers are first asked for values when get runs.
   */
  public static GetConversationInteractorFactory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConversationRepository> conversationRepositoryProvider) {
    return new GetConversationInteractorFactory(schedulerProvider, conversationRepositoryProvider);
  }
}
