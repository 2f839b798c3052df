/*
 * Declares the single injection entry point for a SettingsFragment's presenter and view fields.
 */
package com.evnevik.mvp.settings.di;

import com.evnevik.mvp.settings.SettingsFragment;

public interface SettingsSubcomponent {

    void inject(SettingsFragment fragment);

}
