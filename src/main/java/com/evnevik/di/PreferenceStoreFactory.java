package com.evnevik.di;

import javax.inject.Provider;

import android.content.SharedPreferences;

import com.evnevik.domain.passcode.AppLockStore;

/**
 * Supplies an AppLockStore from two SharedPreferences providers, which are handed over in
 * different forms.
 */
public final class PreferenceStoreFactory implements dagger.internal.Factory<AppLockStore> {
  private final AppModule module;

  private final Provider<SharedPreferences> contextSharedPreferencesProvider;

  private final Provider<SharedPreferences> defaultPreferencesProvider;

  public PreferenceStoreFactory(AppModule module, Provider<SharedPreferences> contextSharedPreferencesProvider, Provider<SharedPreferences> defaultPreferencesProvider) {
    this.module = module;
    this.contextSharedPreferencesProvider = contextSharedPreferencesProvider;
    this.defaultPreferencesProvider = defaultPreferencesProvider;
  }

  @Override
  public AppLockStore get() {
    return provide();
  }

  public AppLockStore provide() {
    return provideFromProviders(module, contextSharedPreferencesProvider, defaultPreferencesProvider);
  }

  public static AppLockStore provideFromProviders(AppModule module, Provider<SharedPreferences> contextSharedPreferencesProvider, Provider<SharedPreferences> defaultPreferencesProvider) {
    // The first provider is wrapped in a DoubleCheck lazy. It is not resolved until the store
    // calls Lazy.get(), and later calls return that same instance. The second is resolved now.
    // Each provide() makes a new Lazy, so the memoized value is not shared across calls.
    return provideChecked(module, dagger.internal.DoubleCheck.lazy(contextSharedPreferencesProvider), defaultPreferencesProvider.get());
  }

  public static PreferenceStoreFactory create(AppModule module, Provider<SharedPreferences> contextSharedPreferencesProvider, Provider<SharedPreferences> defaultPreferencesProvider) {
    return new PreferenceStoreFactory(module, contextSharedPreferencesProvider, defaultPreferencesProvider);
  }

  /**
   * If bindAppLockStore returns null, this throws NullPointerException.
   */
  public static AppLockStore provideChecked(AppModule module, dagger.Lazy<SharedPreferences> androidContext, SharedPreferences nodeKeyPair) {
    return dagger.internal.Preconditions.checkNotNull(module.provideAppLockStore(androidContext, nodeKeyPair), "Cannot return null from a non-@Nullable @Provides method");
  }
}
