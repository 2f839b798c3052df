package com.evnevik.domain.profile.upload;

import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.common.ObservableListSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionUseCaseFactory implements Factory<SessionUseCase> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ObservableListSource> sessionRepositoryProvider;

  public SessionUseCaseFactory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ObservableListSource> sessionRepositoryProvider) {
    this.schedulerProvider = schedulerProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  /**
   * Each call builds a new SessionUseCase and reads both holders again; nothing is cached here.
   */
  @Override
  public SessionUseCase get() {
    return createInstance();
  }

  public SessionUseCase createInstance() {
    return newInstance(schedulerProvider, sessionRepositoryProvider);
  }

  /**
   * Each holder is read once, in constructor order. The two types differ, so swapped arguments
   * fail to compile.
   */
  public static SessionUseCase newInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ObservableListSource> sessionRepositoryProvider) {
    return new SessionUseCase(schedulerProvider.get(), sessionRepositoryProvider.get());
  }

  /**
   * This only keeps the holders; none is read until get() is called.
   */
  public static SessionUseCaseFactory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ObservableListSource> sessionRepositoryProvider) {
    return new SessionUseCaseFactory(schedulerProvider, sessionRepositoryProvider);
  }
}
