/*
 * Supplies the SharedPreferences returned by AppModule.provideAppPreferences(), with no other
 * dependencies. Every get() runs the delegation chain down to provideChecked() and calls the
 * module anew, and a null result becomes a NullPointerException rather than an injected null.
 */
package com.evnevik.di;

import android.content.SharedPreferences;

public final class SharedPreferencesFactory implements dagger.internal.Factory<SharedPreferences> {
  private final AppModule module;

  public SharedPreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provide();
  }

  public SharedPreferences provide() {
    return provideFromModule(module);
  }

  public static SharedPreferences provideFromModule(AppModule module) {
    return provideChecked(module);
  }

  public static SharedPreferencesFactory create(AppModule module) {
    return new SharedPreferencesFactory(module);
  }

  public static SharedPreferences provideChecked(AppModule module) {
    return dagger.internal.Preconditions.checkNotNull(module.provideAppPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
