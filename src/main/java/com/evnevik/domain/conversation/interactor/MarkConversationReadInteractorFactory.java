/*
 * Dagger factory for MarkConversationReadInteractor. It holds a scheduler provider and a
 * repository provider, and both get and the static provideInstance resolve them on every call, so
 * each call yields a new interactor. create returns a factory that has stored the providers
 * without calling them.
 */
package com.evnevik.domain.conversation.interactor;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MarkConversationReadInteractorFactory implements Factory<MarkConversationReadInteractor> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ConversationRepository> conversationRepositoryProvider;

  public MarkConversationReadInteractorFactory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConversationRepository> conversationRepositoryProvider) {
    this.schedulerProvider = schedulerProvider;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
  }

  @Override
  public MarkConversationReadInteractor get() {
    // Forwards to provideInstance so there is a single construction path.
    return provideInstance(schedulerProvider, conversationRepositoryProvider);
  }

  public static MarkConversationReadInteractor provideInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConversationRepository> conversationRepositoryProvider) {
    // Arguments follow the constructor's order: scheduler provider first, then the repository.
    return new MarkConversationReadInteractor(
        schedulerProvider.get(),
        conversationRepositoryProvider.get());
  }

  public static MarkConversationReadInteractorFactory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConversationRepository> conversationRepositoryProvider) {
    return new MarkConversationReadInteractorFactory(schedulerProvider, conversationRepositoryProvider);
  }
}
