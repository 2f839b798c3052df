/*
 * Dagger factory that builds RequestOneTimePasswordUseCase from two providers. get() goes through
 * createInstance() to the static newInstance(), which calls get() on each provider at that moment,
 * so every get() yields a new use case. Whether its scheduler and repository are shared depends on
 * how the providers are bound. create() is a static shortcut for the constructor.
 */
package com.evnevik.domain.auth.otp.usecase;

import com.evnevik.domain.upload.AttachmentSourceRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RequestOneTimePasswordUseCaseFactory implements Factory<RequestOneTimePasswordUseCase> {
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<AttachmentSourceRepository> authRepositoryProvider;

  public RequestOneTimePasswordUseCaseFactory(Provider<SchedulerProvider> schedulerProvider,
                                              Provider<AttachmentSourceRepository> authRepositoryProvider) {

    this.schedulerProvider = schedulerProvider;

    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public RequestOneTimePasswordUseCase get() {
    return createInstance();
  }

  public RequestOneTimePasswordUseCase createInstance() {
    return newInstance(schedulerProvider, authRepositoryProvider);
  }

  public static RequestOneTimePasswordUseCase newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<AttachmentSourceRepository> authRepositoryProvider) {
    // Arguments follow the constructor's order: scheduler first, then the repository.
    return new RequestOneTimePasswordUseCase(schedulerProvider.get(), authRepositoryProvider.get());
  }

  public static RequestOneTimePasswordUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<AttachmentSourceRepository> authRepositoryProvider) {
    return new RequestOneTimePasswordUseCaseFactory(schedulerProvider, authRepositoryProvider);
  }
}
