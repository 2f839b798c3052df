package com.evnevik.domain.applock.preload;

import a.a.c_2;

import com.evnevik.domain.passcode.AppLockStore;
import com.evnevik.domain.scheduling.SchedulerProvider;

import javax.a.a_2;

/**
 * Each get builds a new use case with fresh values from both providers, so instances do not share
 * execution state.
 */
public final class PreloadAppLockUseCaseFactory implements c_2<PreloadAppLockUseCase> {
  private final a_2<SchedulerProvider> schedulerProvider;

  private final a_2<AppLockStore> appLockStoreProvider;

  @Override
  public PreloadAppLockUseCase get() {
    return provide();
  }

  public PreloadAppLockUseCaseFactory(
      a_2<SchedulerProvider> schedulerProvider, a_2<AppLockStore> appLockStoreProvider) {
    this.schedulerProvider = schedulerProvider;
    this.appLockStoreProvider = appLockStoreProvider;
  }

  public PreloadAppLockUseCase provide() {
    return provideInstance(schedulerProvider, appLockStoreProvider);
  }

  public static PreloadAppLockUseCase provideInstance(
      a_2<SchedulerProvider> schedulerProvider, a_2<AppLockStore> appLockStoreProvider) {
    // Provider order follows the constructor: scheduler first, then store.
    return new PreloadAppLockUseCase(schedulerProvider.get(), appLockStoreProvider.get());
  }

  public static PreloadAppLockUseCaseFactory create(
      a_2<SchedulerProvider> schedulerProvider, a_2<AppLockStore> appLockStoreProvider) {
    return new PreloadAppLockUseCaseFactory(schedulerProvider, appLockStoreProvider);
  }
}
