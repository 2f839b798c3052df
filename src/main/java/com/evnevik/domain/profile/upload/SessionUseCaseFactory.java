/*
 * Dagger factory that builds SessionUseCase from a scheduler Provider and a fake-user-name source
 * Provider. get() and createInstance() go through newInstance, which resolves both Providers and
 * builds a new use case each time. create() builds the factory without resolving either Provider.
 */
package com.evnevik.domain.profile.upload;

import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.common.ObservableListSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionUseCaseFactory implements Factory<SessionUseCase> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ObservableListSource> fakeUserNameSourceProvider;

  public SessionUseCaseFactory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ObservableListSource> fakeUserNameSourceProvider) {
    this.schedulerProvider = schedulerProvider;
    this.fakeUserNameSourceProvider = fakeUserNameSourceProvider;
  }

  /**
   * No instance is cached, so each call yields a new use case.
   */
  @Override
  public SessionUseCase get() {
    return createInstance();
  }

  public SessionUseCase createInstance() {
    return newInstance(schedulerProvider, fakeUserNameSourceProvider);
  }

  public static SessionUseCase newInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ObservableListSource> fakeUserNameSourceProvider) {
    // Provider order matches the SessionUseCase constructor, with the scheduler first and the
    // source second.
    return new SessionUseCase(schedulerProvider.get(), fakeUserNameSourceProvider.get());
  }

  public static SessionUseCaseFactory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ObservableListSource> fakeUserNameSourceProvider) {
    return new SessionUseCaseFactory(schedulerProvider, fakeUserNameSourceProvider);
  }
}
