/*
 * Dagger Factory for ObserveConversationUseCase. Each get call goes through createUseCase to
 * newInstance, which reads the SchedulerProvider and ConversationRepository Providers at that
 * moment and builds a new use case. create builds the factory itself from the two Providers.
 */
package com.evnevik.domain.conversation.interactor;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ObserveConversationUseCaseFactory implements Factory<ObserveConversationUseCase> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ConversationRepository> conversationRepository;

  /**
   * Keeps the Providers unqueried until get.
   */
  public ObserveConversationUseCaseFactory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConversationRepository> conversationRepository) {
    this.schedulerProvider = schedulerProvider;
    this.conversationRepository = conversationRepository;
  }

  @Override
  public ObserveConversationUseCase get() {
    return createUseCase();
  }

  public ObserveConversationUseCase createUseCase() {
    return newInstance(schedulerProvider, conversationRepository);
  }

  /**
   * Both Providers are queried on every call, so no use case instance is shared between get calls.
   */
  public static ObserveConversationUseCase newInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConversationRepository> conversationRepository) {
    return new ObserveConversationUseCase(schedulerProvider.get(), conversationRepository.get());
  }

  public static ObserveConversationUseCaseFactory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConversationRepository> conversationRepository) {
    return new ObserveConversationUseCaseFactory(schedulerProvider, conversationRepository);
  }
}
