/*
 * Builds PreloadAppLockUseCase for Dagger. Both get and provide route through the static
 * provideInstance, which pulls one value from each Provider per call, so every get returns a new
 * use case.
 */
package com.evnevik.domain.applock.preload;

import dagger.internal.Factory;

import com.evnevik.domain.passcode.AppLockStore;
import com.evnevik.domain.scheduling.SchedulerProvider;

import javax.inject.Provider;

public final class PreloadAppLockUseCaseFactory implements Factory<PreloadAppLockUseCase> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<AppLockStore> appLockStoreProvider;

  @Override
  public PreloadAppLockUseCase get() {
    return provide();
  }

  public PreloadAppLockUseCaseFactory(
      Provider<SchedulerProvider> schedulerProvider, Provider<AppLockStore> appLockStoreProvider) {
    this.schedulerProvider = schedulerProvider;
    this.appLockStoreProvider = appLockStoreProvider;
  }

  public PreloadAppLockUseCase provide() {
    return provideInstance(schedulerProvider, appLockStoreProvider);
  }

  public static PreloadAppLockUseCase provideInstance(
      Provider<SchedulerProvider> schedulerProvider, Provider<AppLockStore> appLockStoreProvider) {
    // Both Providers are queried on each call. Whether they return shared or fresh objects depends
    // on their bindings, and a null from either fails the use case's constructor checks.
    return new PreloadAppLockUseCase(schedulerProvider.get(), appLockStoreProvider.get());
  }

  public static PreloadAppLockUseCaseFactory create(
      Provider<SchedulerProvider> schedulerProvider, Provider<AppLockStore> appLockStoreProvider) {
    return new PreloadAppLockUseCaseFactory(schedulerProvider, appLockStoreProvider);
  }
}
