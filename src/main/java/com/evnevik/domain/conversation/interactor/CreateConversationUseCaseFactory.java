/*
 * Dagger Factory that builds CreateConversationUseCase from three Providers. get delegates to
 * createUseCase, which calls newInstance, and newInstance asks each Provider for its value at that
 * moment, so every get call constructs a new use case. create is the static way to build the
 * factory itself from the same Providers.
 */
package com.evnevik.domain.conversation.interactor;

import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CreateConversationUseCaseFactory implements Factory<CreateConversationUseCase> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ConversationRepository> conversationRepository;

  private final Provider<ProfileDataStore> profileDataStore;

  /**
   * Stores the Providers only; none is queried until get.
   */
  public CreateConversationUseCaseFactory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConversationRepository> conversationRepository,
      Provider<ProfileDataStore> profileDataStore) {
    this.schedulerProvider = schedulerProvider;
    this.conversationRepository = conversationRepository;
    this.profileDataStore = profileDataStore;
  }

  @Override
  public CreateConversationUseCase get() {
    return createUseCase();
  }

  public CreateConversationUseCase createUseCase() {
    return newInstance(schedulerProvider, conversationRepository, profileDataStore);
  }

  /**
   * The Providers are read here rather than in the constructor, so the factory can exist before
   * the scheduler, repository or data store are obtained.
   */
  public static CreateConversationUseCase newInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConversationRepository> conversationRepository,
      Provider<ProfileDataStore> profileDataStore) {
    return new CreateConversationUseCase(
        schedulerProvider.get(), conversationRepository.get(), profileDataStore.get());
  }

  public static CreateConversationUseCaseFactory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ConversationRepository> conversationRepository,
      Provider<ProfileDataStore> profileDataStore) {
    return new CreateConversationUseCaseFactory(
        schedulerProvider, conversationRepository, profileDataStore);
  }
}
