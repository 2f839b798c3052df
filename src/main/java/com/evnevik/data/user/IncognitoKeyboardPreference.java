/*
 * Exposes one profile-scoped boolean setting, INCOGNITO_KEYBOARD_ON_KEY, as a toggle backed by the
 * injected SettingsStore.
 */
package com.evnevik.data.user;

import com.evnevik.domain.repository.SettingsStore;
import com.evnevik.domain.repository.ToggleSetting;

public final class IncognitoKeyboardPreference implements ToggleSetting {
  private final SettingsStore profileScopeSharedPrefs;

  public IncognitoKeyboardPreference(SettingsStore profileScopeSharedPrefs) {
    this.profileScopeSharedPrefs = profileScopeSharedPrefs;
  }

  @Override
  public boolean isEnabled() {
    // Defaults to enabled when the key has never been written.
    return profileScopeSharedPrefs.getBooleanOrDefault("INCOGNITO_KEYBOARD_ON_KEY", true);
  }

  @Override
  public void setEnabled(boolean enabled) {
    profileScopeSharedPrefs.setBoolean("INCOGNITO_KEYBOARD_ON_KEY", enabled);
  }
}
