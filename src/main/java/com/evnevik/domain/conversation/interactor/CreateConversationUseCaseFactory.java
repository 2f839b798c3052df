package com.evnevik.domain.conversation.interactor;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.scheduling.SchedulerProvider;

/**
 * Builds a CreateConversationUseCase from providers. Every get() makes a new instance and asks
 * each provider for its value at that moment.
 */
public final class CreateConversationUseCaseFactory implements a.a.c_2<CreateConversationUseCase> {
  private final javax.a.a_2<SchedulerProvider> schedulerProvider;

  private final javax.a.a_2<ConversationRepository> conversationRepository;

  private final javax.a.a_2<ProfileDataStore> contactRepository;

  public CreateConversationUseCaseFactory(
      javax.a.a_2<SchedulerProvider> schedulerProvider,
      javax.a.a_2<ConversationRepository> conversationRepository,
      javax.a.a_2<ProfileDataStore> contactRepository) {
    this.schedulerProvider = schedulerProvider;
    this.conversationRepository = conversationRepository;
    this.contactRepository = contactRepository;
  }

  @Override
  public CreateConversationUseCase get() {
    return createUseCase();
  }

  public CreateConversationUseCase createUseCase() {
    return newInstance(schedulerProvider, conversationRepository, contactRepository);
  }

  /**
   * The providers are read here, at construction time, and not when the factory is made.
   */
  public static CreateConversationUseCase newInstance(
      javax.a.a_2<SchedulerProvider> schedulerProvider,
      javax.a.a_2<ConversationRepository> conversationRepository,
      javax.a.a_2<ProfileDataStore> contactRepository) {
    return new CreateConversationUseCase(
        schedulerProvider.get(), conversationRepository.get(), contactRepository.get());
  }

  /**
   * Stores the providers without calling them.
   */
  public static CreateConversationUseCaseFactory create(
      javax.a.a_2<SchedulerProvider> schedulerProvider,
      javax.a.a_2<ConversationRepository> conversationRepository,
      javax.a.a_2<ProfileDataStore> contactRepository) {
    return new CreateConversationUseCaseFactory(
        schedulerProvider, conversationRepository, contactRepository);
  }
}
