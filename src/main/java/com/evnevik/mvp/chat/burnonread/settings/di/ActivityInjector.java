/*
 * Lets a DI component fill a settings activity's injected fields.
 */
package com.evnevik.mvp.chat.burnonread.settings.di;

import com.evnevik.mvp.chat.burnonread.settings.BurnOnReadSettingsActivity;

public interface ActivityInjector {
    void inject(BurnOnReadSettingsActivity activity);
}
