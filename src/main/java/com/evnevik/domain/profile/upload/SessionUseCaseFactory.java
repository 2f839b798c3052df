package com.evnevik.domain.profile.upload;

import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.common.ObservableListSource;

public final class SessionUseCaseFactory implements a.a.c_2<SessionUseCase> {
  private final javax.a.a_2<SchedulerProvider> schedulerProvider;

  private final javax.a.a_2<ObservableListSource> sessionRepositoryProvider;

  public SessionUseCaseFactory(
      javax.a.a_2<SchedulerProvider> schedulerProvider,
      javax.a.a_2<ObservableListSource> sessionRepositoryProvider) {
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
      javax.a.a_2<SchedulerProvider> schedulerProvider,
      javax.a.a_2<ObservableListSource> sessionRepositoryProvider) {
    return new SessionUseCase(schedulerProvider.get(), sessionRepositoryProvider.get());
  }

  /**
   * This only keeps the holders; none is read until get() is called.
   */
  public static SessionUseCaseFactory create(
      javax.a.a_2<SchedulerProvider> schedulerProvider,
      javax.a.a_2<ObservableListSource> sessionRepositoryProvider) {
    return new SessionUseCaseFactory(schedulerProvider, sessionRepositoryProvider);
  }
}
