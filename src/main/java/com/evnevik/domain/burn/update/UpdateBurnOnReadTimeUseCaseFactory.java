/*
 * Dagger factory for UpdateBurnOnReadTimeUseCase that holds Providers for the scheduler provider,
 * the ConversationStore and the ConversationRepository, and builds a new use case from them on
 * every get. create only wraps the three Providers. provideInstance is static, so the same wiring
 * can run without a factory.
 */
package com.evnevik.domain.burn.update;

import com.evnevik.domain.conversation2.ConversationRepository;
import com.evnevik.domain.conversation2.ConversationStore;
import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateBurnOnReadTimeUseCaseFactory implements Factory<UpdateBurnOnReadTimeUseCase> {
  private final Provider<SchedulerProvider> schedulerProviderSource;
  private final Provider<ConversationStore> eventRepositorySource;
  private final Provider<ConversationRepository> eventFactorySource;

  public UpdateBurnOnReadTimeUseCaseFactory(
      Provider<SchedulerProvider> schedulerProviderSource,
      Provider<ConversationStore> eventRepositorySource,
      Provider<ConversationRepository> eventFactorySource) {
    this.schedulerProviderSource = schedulerProviderSource;
    this.eventRepositorySource = eventRepositorySource;
    this.eventFactorySource = eventFactorySource;
  }

  @Override
  public UpdateBurnOnReadTimeUseCase get() {
    return provide();
  }

  /**
   * get and provide do the same thing; get is the Factory entry point Dagger uses.
   */
  public UpdateBurnOnReadTimeUseCase provide() {
    return provideInstance(schedulerProviderSource, eventRepositorySource, eventFactorySource);
  }

  public static UpdateBurnOnReadTimeUseCase provideInstance(
      Provider<SchedulerProvider> schedulerProviderSource,
      Provider<ConversationStore> eventRepositorySource,
      Provider<ConversationRepository> eventFactorySource) {
    // Each Provider is called once per build, in constructor order. The ConversationStore feeds
    // eventRepository and the ConversationRepository feeds eventFactory. Nothing is cached, so
    // whether use cases share collaborators depends on the Providers.
    return new UpdateBurnOnReadTimeUseCase(
        schedulerProviderSource.get(), eventRepositorySource.get(), eventFactorySource.get());
  }

  public static UpdateBurnOnReadTimeUseCaseFactory create(
      Provider<SchedulerProvider> schedulerProviderSource,
      Provider<ConversationStore> eventRepositorySource,
      Provider<ConversationRepository> eventFactorySource) {
    return new UpdateBurnOnReadTimeUseCaseFactory(
        schedulerProviderSource, eventRepositorySource, eventFactorySource);
  }
}
