/*
 * Dagger factory that builds a new SentContactRequestsUseCase on each get(). get goes through
 * createInstance to newInstance, which resolves the scheduler, handler and profile store Providers
 * once each, in constructor order. create only wraps the three Providers.
 */
package com.evnevik.domain.contacts;

import com.evnevik.data.eventing.handlers.ContactRequestHandler;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SentContactRequestsUseCaseFactory implements Factory<SentContactRequestsUseCase> {
  /**
   * The fields keep Providers unresolved, so no dependency is built until get is called.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ContactRequestHandler> contactRequestProcessor;

  private final Provider<ProfileDataStore> profileRepository;

  @Override
  public SentContactRequestsUseCase get() {
    return createInstance();
    }

  public SentContactRequestsUseCaseFactory(Provider<SchedulerProvider> schedulerProvider,
      Provider<ContactRequestHandler> contactRequestProcessor,
      Provider<ProfileDataStore> profileRepository) {
    this.schedulerProvider = schedulerProvider;
    this.contactRequestProcessor = contactRequestProcessor;
    this.profileRepository = profileRepository;
  }

  public SentContactRequestsUseCase createInstance() {
    return newInstance(schedulerProvider, contactRequestProcessor, profileRepository);
  }

  public static SentContactRequestsUseCase newInstance(Provider<SchedulerProvider> schedulerProvider,
      Provider<ContactRequestHandler> contactRequestProcessor, Provider<ProfileDataStore> profileRepository) {
    // A Provider that throws here stops construction, and the exception reaches the caller of get.
    return new SentContactRequestsUseCase(schedulerProvider.get(), contactRequestProcessor.get(), profileRepository.get());
  }
  public static SentContactRequestsUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider,
      Provider<ContactRequestHandler> contactRequestProcessor, Provider<ProfileDataStore> profileRepository) {
    return new SentContactRequestsUseCaseFactory(schedulerProvider, contactRequestProcessor, profileRepository);
  }
}
