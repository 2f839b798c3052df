/*
 * Supplies a ToggleSetting by passing an IncognitoKeyboardPreference to
 * DataModule3.bindToggleSetting. get() and provide() forward the held module and provider to the
 * static resolve(), which fetches the preference and calls checkedProvide(). No result is kept, so
 * each get() runs the whole chain.
 */
package com.evnevik.data.di;

import com.evnevik.data.user.IncognitoKeyboardPreference;
import com.evnevik.domain.repository.ToggleSetting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserSessionFactory implements Factory<ToggleSetting> {
  private final DataModule3 module;

  private final Provider<IncognitoKeyboardPreference> incognitoKeyboardPreferenceProvider;

  public UserSessionFactory(DataModule3 module,
                            Provider<IncognitoKeyboardPreference> incognitoKeyboardPreferenceProvider) {
    this.module = module;
    this.incognitoKeyboardPreferenceProvider = incognitoKeyboardPreferenceProvider;
  }

  @Override
  public ToggleSetting get() {
    return provide();
  }

  public ToggleSetting provide() {
    return resolve(module, incognitoKeyboardPreferenceProvider);
  }

  public static ToggleSetting resolve(DataModule3 module,
                                      Provider<IncognitoKeyboardPreference> provider) {
    // The preference is fetched fresh on every call, before the module is reached.
    return checkedProvide(module, provider.get());
  }

  public static UserSessionFactory create(DataModule3 module,
                                          Provider<IncognitoKeyboardPreference> incognitoKeyboardPreferenceProvider) {
    return new UserSessionFactory(module, incognitoKeyboardPreferenceProvider);
  }

  public static ToggleSetting checkedProvide(DataModule3 module, IncognitoKeyboardPreference source) {
    // A null from bindToggleSetting throws NullPointerException. The static form lets a caller
    // with a preference in hand skip the provider.
    return Preconditions.checkNotNull(module.bindToggleSetting(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
