/*
 * Supplies settings-screen dependencies tied to one SettingsFragment: a Dialogs built on the
 * fragment's context and a SettingsViewImpl built from activity, navigation, toolbar and dialog
 * collaborators. The factory classes call these methods and then reject null results.
 */
package com.evnevik.mvp.settings.di;

import android.content.Context;

import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.settings.SettingsFragment;
import com.evnevik.mvp.settings.view.SettingsView;
import com.evnevik.mvp.settings.view.SettingsViewImpl;
import com.evnevik.mvp.toolbar.ToolbarView;
import com.evnevik.util.android.AndroidDialogs;
import com.evnevik.util.android.Dialogs;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsModule {

    private final SettingsFragment fragment;

    public SettingsModule(SettingsFragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        this.fragment = fragment;
    }

    public Dialogs provideAlertProvider() {
        // A fragment has a context only while it is attached, so calling this before attachment or
        // after detachment throws a NullPointerException.
        Context context = this.fragment.getContext();
        if (context == null) {
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(context, "fragment.context!!");
        return (Dialogs)(new AndroidDialogs(context));
    }

    public SettingsView provideSettingsView(MainView activityDelegate, Navigator navigator, ToolbarView toolbarDelegate, Dialogs alertProvider) {
        // Each argument is checked first, so a missing collaborator fails here with its parameter
        // name rather than inside the view.
        Intrinsics.checkParameterIsNotNull(activityDelegate, "activityDelegate");
        Intrinsics.checkParameterIsNotNull(navigator, "navigator");
        Intrinsics.checkParameterIsNotNull(toolbarDelegate, "toolbarDelegate");
        Intrinsics.checkParameterIsNotNull(alertProvider, "alertProvider");
        return (SettingsView)(new SettingsViewImpl(activityDelegate, navigator, toolbarDelegate, alertProvider));
    }
}
