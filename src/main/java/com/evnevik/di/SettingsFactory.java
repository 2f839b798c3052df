/*
 * Produces a SchedulerSupplier by taking a ComputationSchedulerProvider from the held provider and
 * passing it to AppModule.bindScheduler(). The call path is get() → provide() →
 * provideFromProvider() → provideChecked(), and only the last step checks for null.
 */
package com.evnevik.di;

import javax.inject.Provider;

import com.evnevik.domain.scheduling.SchedulerSupplier;
import com.evnevik.util.schedulers.ComputationSchedulerProvider;

public final class SettingsFactory implements dagger.internal.Factory<SchedulerSupplier> {
  private final AppModule module;

  /**
   * Yields the ComputationSchedulerProvider that is handed to bindScheduler(). It is queried once
   * per get(), never at construction.
   */
  private final Provider<ComputationSchedulerProvider> clockProvider;

  public SettingsFactory(AppModule module, Provider<ComputationSchedulerProvider> clockProvider) {
    this.module = module;
    this.clockProvider = clockProvider;
  }

  @Override
  public SchedulerSupplier get() {
    return provide();
  }

  public SchedulerSupplier provide() {
    return provideFromProvider(module, clockProvider);
  }

  public static SchedulerSupplier provideFromProvider(AppModule module, Provider<ComputationSchedulerProvider> clockProvider) {
    return provideChecked(module, clockProvider.get());
  }

  public static SettingsFactory create(AppModule module, Provider<ComputationSchedulerProvider> clockProvider) {
    return new SettingsFactory(module, clockProvider);
  }

  public static SchedulerSupplier provideChecked(AppModule module, ComputationSchedulerProvider computationSchedulerProvider) {
    // Throws NullPointerException with this message if bindScheduler() returns null.
    return dagger.internal.Preconditions.checkNotNull(module.bindScheduler(computationSchedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
