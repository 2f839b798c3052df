/*
 * Builds the incognito screen's objects around one activity: provideActivityDelegate wraps it in a
 * new ActivityView, and provideView combines a MainView and a Navigator into a new
 * IncognitoKeyboardViewImpl. The factories in this package call these methods and null-check their
 * results.
 */
package com.evnevik.mvp.settings.incognito.di;

import com.evnevik.mvp.core.ActivityView;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.settings.incognito.IncognitoKeyboardSettingsActivity;
import com.evnevik.mvp.settings.incognito.view.IncognitoKeyboardView;
import com.evnevik.mvp.settings.incognito.view.IncognitoKeyboardViewImpl;

import kotlin.jvm.internal.Intrinsics;

public final class IncognitoKeyboardSettingsModule {

    private final IncognitoKeyboardSettingsActivity activity;

    public IncognitoKeyboardSettingsModule(IncognitoKeyboardSettingsActivity activity) {
        // Fails fast on a null activity, because every provided object is built around it.
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
    }

    public final MainView provideActivityDelegate() {
        return new ActivityView(activity);
    }

    /**
     * Throws if either argument is null; each call builds a new view.
     */
    public final IncognitoKeyboardView provideView(MainView activityDelegate, Navigator navigator) {
        Intrinsics.checkParameterIsNotNull(activityDelegate, "activityDelegate");
        Intrinsics.checkParameterIsNotNull(navigator, "navigator");
        return new IncognitoKeyboardViewImpl(activityDelegate, navigator);
    }
}
