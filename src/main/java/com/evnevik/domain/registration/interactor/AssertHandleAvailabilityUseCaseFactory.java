/*
 * Dagger factory that builds a new AssertHandleAvailabilityUseCase each time get is called, taking
 * the scheduler provider and the repository from their Providers at that moment. create only wraps
 * the two Providers. newInstance does the building and can also be called statically.
 */
package com.evnevik.domain.registration.interactor;

import com.evnevik.domain.upload.AttachmentSourceRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AssertHandleAvailabilityUseCaseFactory
    implements Factory<AssertHandleAvailabilityUseCase> {
  private final Provider<AttachmentSourceRepository> authenticationDependencyRepository;
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Nothing is cached, so every call returns a separate use case.
   */
  public AssertHandleAvailabilityUseCase get() {
    return createUseCase();
  }

  public AssertHandleAvailabilityUseCaseFactory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AttachmentSourceRepository> authenticationDependencyRepository) {
    this.schedulerProvider = schedulerProvider;
    this.authenticationDependencyRepository = authenticationDependencyRepository;
  }

  public AssertHandleAvailabilityUseCase createUseCase() {
    return newInstance(this.schedulerProvider, this.authenticationDependencyRepository);
  }

  public static AssertHandleAvailabilityUseCase newInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AttachmentSourceRepository> authenticationDependencyRepository) {
    // Values are passed in constructor order, scheduler first; the use case constructor rejects a
    // null value for either one.
    return new AssertHandleAvailabilityUseCase(
        schedulerProvider.get(), authenticationDependencyRepository.get());
  }

  public static AssertHandleAvailabilityUseCaseFactory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AttachmentSourceRepository> authenticationDependencyRepository) {
    return new AssertHandleAvailabilityUseCaseFactory(
        schedulerProvider, authenticationDependencyRepository);
  }
}
