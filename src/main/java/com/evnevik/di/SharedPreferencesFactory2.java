/*
 * Dagger factory for SharedPreferences that calls AppModule.provideAppSharedPreferences on every
 * get(). Each request repeats that setup, and any IllegalStateException raised there propagates
 * out of get() unchanged.
 */
package com.evnevik.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPreferencesFactory2 implements Factory<SharedPreferences> {
  private final AppModule module;

  public SharedPreferencesFactory2(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module);
  }

  public static SharedPreferences provideInstance(AppModule module) {
    return providePreferences(module);
  }

  public static SharedPreferencesFactory2 create(AppModule module) {
    return new SharedPreferencesFactory2(module);
  }

  public static SharedPreferences providePreferences(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideAppSharedPreferences(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
