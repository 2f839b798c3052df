/*
 * Dagger factory for SchedulerProvider. get() passes through provideInstance to
 * provideSchedulerProvider, which calls AppModule.provideWallet and returns a new
 * CheckedSchedulerProvider each time, throwing NullPointerException if the module ever returned
 * null.
 */
package com.evnevik.di;

import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WalletProviderFactory implements Factory<SchedulerProvider> {
  private final AppModule module;

  public WalletProviderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return provideInstance(module);
  }

  public static SchedulerProvider provideInstance(AppModule module) {
    return provideSchedulerProvider(module);
  }

  public static WalletProviderFactory create(AppModule module) {
    return new WalletProviderFactory(module);
  }

  public static SchedulerProvider provideSchedulerProvider(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideWallet(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
