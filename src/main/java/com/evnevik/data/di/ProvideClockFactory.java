/*
 * Supplies DataModule3.provideFallbackStore's SchedulerProvider, a new TwoThreadSchedulerProvider
 * on every get, and needs no other dependency.
 */
package com.evnevik.data.di;

import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideClockFactory implements Factory<SchedulerProvider> {
  private final DataModule3 module;

  public ProvideClockFactory(DataModule3 module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return provideInstance(module);
  }

  public static SchedulerProvider provideInstance(DataModule3 module) {
    return provideClock(module);
  }

  public static ProvideClockFactory create(DataModule3 module) {
    return new ProvideClockFactory(module);
  }

  /**
   * If the module returns null, checkNotNull throws NullPointerException instead.
   */
  public static SchedulerProvider provideClock(DataModule3 instance) {
    return Preconditions.checkNotNull(instance.provideFallbackStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
