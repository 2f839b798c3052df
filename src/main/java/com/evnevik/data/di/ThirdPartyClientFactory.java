package com.evnevik.data.di;

import com.d.a.a_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies an a_2 from DataModule.provideNetworkCache. It takes no dependencies and does no
 * caching.
 */
public final class ThirdPartyClientFactory implements Factory<a_2> {
  private final DataModule module;

  public ThirdPartyClientFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public a_2 get() {
    return provideInstance(module);
  }

  public static a_2 provideInstance(DataModule module) {
    return provideOkHttp(module);
  }

  public static ThirdPartyClientFactory create(DataModule module) {
    return new ThirdPartyClientFactory(module);
  }

  public static a_2 provideOkHttp(DataModule instance) {
    // Null results throw NullPointerException instead of being injected.
    return Preconditions.checkNotNull(instance.provideNetworkCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
