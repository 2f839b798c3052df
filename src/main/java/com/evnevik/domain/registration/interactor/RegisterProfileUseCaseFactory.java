/*
 * Dagger factory that builds a new RegisterProfileUseCase on each get, taking the scheduler
 * provider and the repository from their Providers at that moment. create only stores the
 * Providers, and newInstance does the building.
 */
package com.evnevik.domain.registration.interactor;

import com.evnevik.domain.upload.AttachmentSourceRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RegisterProfileUseCaseFactory implements Factory<RegisterProfileUseCase> {
  private final Provider<AttachmentSourceRepository> authenticationDependencyRepository;

  private final Provider<SchedulerProvider> schedulerProvider;

  @Override
  public RegisterProfileUseCase get() {
    // Nothing is cached, so every call returns a separate use case.
    return createUseCase();
  }

  public RegisterProfileUseCaseFactory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AttachmentSourceRepository> authenticationDependencyRepository) {
    this.schedulerProvider = schedulerProvider;
    this.authenticationDependencyRepository = authenticationDependencyRepository;
  }

  public RegisterProfileUseCase createUseCase() {
    return newInstance(schedulerProvider, authenticationDependencyRepository);
  }

  public static RegisterProfileUseCase newInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AttachmentSourceRepository> authenticationDependencyRepository) {
    // Values are passed in constructor order, scheduler first, and this constructor does not check
    // them for null.
    return new RegisterProfileUseCase(
        schedulerProvider.get(), authenticationDependencyRepository.get());
  }

  public static RegisterProfileUseCaseFactory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AttachmentSourceRepository> authenticationDependencyRepository) {
    return new RegisterProfileUseCaseFactory(
        schedulerProvider, authenticationDependencyRepository);
  }
}
