/*
 * get() forwards through provideInstance to provideOkHttp, the one place where the module is
 * called and its result checked, while create only wraps the constructor.
 */
package com.evnevik.data.di;

import okhttp3.Interceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies an Interceptor from DataModule.provideNetworkCache. It takes no dependencies and does no
 * caching.
 */
public final class ThirdPartyClientFactory implements Factory<Interceptor> {
  private final DataModule module;

  public ThirdPartyClientFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return provideInstance(module);
  }

  public static Interceptor provideInstance(DataModule module) {
    return provideOkHttp(module);
  }

  public static ThirdPartyClientFactory create(DataModule module) {
    return new ThirdPartyClientFactory(module);
  }

  public static Interceptor provideOkHttp(DataModule instance) {
    // A null Interceptor from the module throws NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.provideNetworkCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
