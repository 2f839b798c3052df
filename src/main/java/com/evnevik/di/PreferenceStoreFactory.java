/*
 * Builds an AppLockStore from two SharedPreferences sources via AppModule.provideAppLockStore().
 * The unencrypted preferences are fetched eagerly on each request, while the encrypted ones are
 * handed over as a dagger.Lazy, so the module decides whether and when to resolve them. Requests
 * run get() → provide() → provideFromProviders() → provideChecked().
 */
package com.evnevik.di;

import javax.inject.Provider;

import android.content.SharedPreferences;

import com.evnevik.domain.passcode.AppLockStore;

public final class PreferenceStoreFactory implements dagger.internal.Factory<AppLockStore> {
  private final AppModule module;

  /**
   * Kept as a Provider so that each request can wrap it in a fresh Lazy instead of resolving it up
   * front.
   */
  private final Provider<SharedPreferences> encryptedPrefsProvider;

  private final Provider<SharedPreferences> unencryptedPrefsProvider;

  public PreferenceStoreFactory(AppModule module, Provider<SharedPreferences> encryptedPrefsProvider, Provider<SharedPreferences> unencryptedPrefsProvider) {
    this.module = module;
    this.encryptedPrefsProvider = encryptedPrefsProvider;
    this.unencryptedPrefsProvider = unencryptedPrefsProvider;
  }

  @Override
  public AppLockStore get() {
    return provide();
  }

  public AppLockStore provide() {
    return provideFromProviders(module, encryptedPrefsProvider, unencryptedPrefsProvider);
  }

  public static AppLockStore provideFromProviders(AppModule module, Provider<SharedPreferences> encryptedPrefsProvider, Provider<SharedPreferences> unencryptedPrefsProvider) {
    // DoubleCheck.lazy makes a Lazy that calls the provider's get() at most once, on first use. A
    // new Lazy is made per call, so two AppLockStore instances each resolve separately.
    return provideChecked(module, dagger.internal.DoubleCheck.lazy(encryptedPrefsProvider), unencryptedPrefsProvider.get());
  }

  public static PreferenceStoreFactory create(AppModule module, Provider<SharedPreferences> encryptedPrefsProvider, Provider<SharedPreferences> unencryptedPrefsProvider) {
    return new PreferenceStoreFactory(module, encryptedPrefsProvider, unencryptedPrefsProvider);
  }

  /**
   * If provideAppLockStore returns null, this throws NullPointerException.
   */
  public static AppLockStore provideChecked(AppModule module, dagger.Lazy<SharedPreferences> encryptedPrefs, SharedPreferences unencryptedPrefs) {
    return dagger.internal.Preconditions.checkNotNull(module.provideAppLockStore(encryptedPrefs, unencryptedPrefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
