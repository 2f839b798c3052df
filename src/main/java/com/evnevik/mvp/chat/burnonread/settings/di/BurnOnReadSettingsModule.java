/*
 * Supplies the settings screen's dependencies from one activity: an ActivityView delegate wrapping
 * it, a view implementation built on that delegate, and the param read from its launching intent.
 */
package com.evnevik.mvp.chat.burnonread.settings.di;

import androidx.appcompat.app.AppCompatActivity;

import com.evnevik.mvp.chat.burnonread.settings.BurnOnReadSettingsActivity;
import com.evnevik.mvp.chat.burnonread.settings.BurnOnReadSettingsParam;
import com.evnevik.mvp.chat.burnonread.settings.view.BurnOnReadSettingsView;
import com.evnevik.mvp.chat.burnonread.settings.view.BurnOnReadSettingsViewImpl;
import com.evnevik.mvp.core.ActivityView;
import com.evnevik.mvp.core.MainView;

import kotlin.jvm.internal.Intrinsics;

public final class BurnOnReadSettingsModule {
    private final BurnOnReadSettingsActivity activity;

    public BurnOnReadSettingsModule(BurnOnReadSettingsActivity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
    }

    public final MainView provideActivityDelegate() {
        // Each call makes a new ActivityView around the same activity.
        return (MainView)(new ActivityView((AppCompatActivity)this.activity));
    }

    public final BurnOnReadSettingsView provideView(MainView activityDelegate) {
        Intrinsics.checkParameterIsNotNull(activityDelegate, "activityDelegate");
        return (BurnOnReadSettingsView)(new BurnOnReadSettingsViewImpl(activityDelegate));
    }

    public final BurnOnReadSettingsParam provideParam() {
        // Reads the intent on every call, so it throws just as getParam does when the conversation
        // id extra is absent.
        return this.activity.getParam();
    }
}
