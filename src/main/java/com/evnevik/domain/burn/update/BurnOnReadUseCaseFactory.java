/*
 * Dagger factory that builds a new BurnOnReadUseCase on every get, from Providers for the
 * scheduler provider and the event handler. get goes through provide to the static
 * provideInstance, so the same wiring can run without a factory instance. create only wraps the
 * two Providers.
 */
package com.evnevik.domain.burn.update;

import com.evnevik.data.eventing.handlers.BurnOnReadEventHandler;
import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BurnOnReadUseCaseFactory implements Factory<BurnOnReadUseCase> {
  private final Provider<SchedulerProvider> schedulerProviderSource;
  private final Provider<BurnOnReadEventHandler> burnOnReadProcessorSource;

  public BurnOnReadUseCaseFactory(
      Provider<SchedulerProvider> schedulerProviderSource,
      Provider<BurnOnReadEventHandler> burnOnReadProcessorSource) {
    this.schedulerProviderSource = schedulerProviderSource;
    this.burnOnReadProcessorSource = burnOnReadProcessorSource;
  }

  @Override
  public BurnOnReadUseCase get() {
    return provide();
  }

  public BurnOnReadUseCase provide() {
    return provideInstance(schedulerProviderSource, burnOnReadProcessorSource);
  }

  /**
   * Calls each Provider once, scheduler first, and keeps no result. Repeated calls therefore give
   * separate use cases, which share dependencies only if the Providers return shared ones.
   */
  public static BurnOnReadUseCase provideInstance(
      Provider<SchedulerProvider> schedulerProviderSource,
      Provider<BurnOnReadEventHandler> burnOnReadProcessorSource) {
    return new BurnOnReadUseCase(
        schedulerProviderSource.get(), burnOnReadProcessorSource.get());
  }

  public static BurnOnReadUseCaseFactory create(
      Provider<SchedulerProvider> schedulerProviderSource,
      Provider<BurnOnReadEventHandler> burnOnReadProcessorSource) {
    return new BurnOnReadUseCaseFactory(schedulerProviderSource, burnOnReadProcessorSource);
  }
}
