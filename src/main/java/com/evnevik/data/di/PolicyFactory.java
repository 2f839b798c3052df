/*
 * Supplies a SchedulerProvider from DataModule3.provideMemoryStore(). get() passes through
 * provide() and provideUnchecked() into provideChecked(), which turns a null result into a
 * NullPointerException. Since it holds only the module, it calls the module anew on every get().
 */
package com.evnevik.data.di;

import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PolicyFactory implements Factory<SchedulerProvider> {
  private final DataModule3 module;

  public PolicyFactory(DataModule3 module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return provide();
  }

  public SchedulerProvider provide() {
    return provideUnchecked(module);
  }

  public static SchedulerProvider provideUnchecked(DataModule3 module) {
    return provideChecked(module);
  }

  public static PolicyFactory create(DataModule3 module) {
    return new PolicyFactory(module);
  }

  public static SchedulerProvider provideChecked(DataModule3 module) {
    return Preconditions.checkNotNull(module.provideMemoryStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
