/*
 * Injection entry point that the activity's setupComponent calls on itself.
 */
package com.evnevik.mvp.settings.incognito.di;

import com.evnevik.mvp.settings.incognito.IncognitoKeyboardSettingsActivity;

public interface IncognitoKeyboardSettingsComponent {

    void inject(IncognitoKeyboardSettingsActivity activity);
}
