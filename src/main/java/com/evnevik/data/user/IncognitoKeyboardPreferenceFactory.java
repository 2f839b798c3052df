/*
 * Dagger factory that builds a new IncognitoKeyboardPreference on each get, taking the
 * SettingsStore from its provider at that moment rather than when the factory is created.
 */
package com.evnevik.data.user;

import com.evnevik.domain.repository.SettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IncognitoKeyboardPreferenceFactory implements Factory<IncognitoKeyboardPreference> {
  private final Provider<SettingsStore> profileScopeSharedPrefsProvider;

  public IncognitoKeyboardPreferenceFactory(Provider<SettingsStore> profileScopeSharedPrefsProvider) {
    this.profileScopeSharedPrefsProvider = profileScopeSharedPrefsProvider;
  }

  @Override
  public IncognitoKeyboardPreference get() {
    return provideInstance(profileScopeSharedPrefsProvider);
  }

  /**
   * Static entry point, so callers holding only a provider can build the object without a factory
   * instance; the provider is queried once per call.
   */
  public static IncognitoKeyboardPreference provideInstance(
      Provider<SettingsStore> profileScopeSharedPrefsProvider) {
    return new IncognitoKeyboardPreference(profileScopeSharedPrefsProvider.get());
  }

  /**
   * Only wraps the provider; nothing is built until get is called.
   */
  public static IncognitoKeyboardPreferenceFactory create(Provider<SettingsStore> profileScopeSharedPrefsProvider) {
    return new IncognitoKeyboardPreferenceFactory(profileScopeSharedPrefsProvider);
  }
}
