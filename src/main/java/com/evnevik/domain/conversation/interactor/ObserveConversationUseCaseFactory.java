package com.evnevik.domain.conversation.interactor;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;

/**
 * Builds an ObserveConversationUseCase from providers. Nothing is cached, so every get() returns a
 * new instance.
 */
public final class ObserveConversationUseCaseFactory implements a.a.c_2<ObserveConversationUseCase> {
  private final javax.a.a_2<SchedulerProvider> schedulerProvider;

  private final javax.a.a_2<ConversationRepository> conversationRepository;

  public ObserveConversationUseCaseFactory(
      javax.a.a_2<SchedulerProvider> schedulerProvider,
      javax.a.a_2<ConversationRepository> conversationRepository) {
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

  public static ObserveConversationUseCase newInstance(
      javax.a.a_2<SchedulerProvider> schedulerProvider,
      javax.a.a_2<ConversationRepository> conversationRepository) {
    return new ObserveConversationUseCase(schedulerProvider.get(), conversationRepository.get());
  }

  /**
   * Stores the providers without calling them. They are read only in newInstance.
   */
  public static ObserveConversationUseCaseFactory create(
      javax.a.a_2<SchedulerProvider> schedulerProvider,
      javax.a.a_2<ConversationRepository> conversationRepository) {
    return new ObserveConversationUseCaseFactory(schedulerProvider, conversationRepository);
  }
}
