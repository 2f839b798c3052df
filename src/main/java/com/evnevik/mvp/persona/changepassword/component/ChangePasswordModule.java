/*
 * Each provider method creates a new object tied to the single activity given at construction, so
 * one module serves exactly one activity. provideView does not build its own collaborators; the
 * caller has to obtain the delegate, dialogs, config and theme resource first and pass them in.
 */
package com.evnevik.mvp.persona.changepassword.component;

import com.j.core.config.CoreConfig;
import com.tungsten.app.R;
import com.evnevik.mvp.core.ActivityView;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.persona.changepassword.ChangePasswordActivity;
import com.evnevik.mvp.persona.changepassword.view.ChangePasswordView;
import com.evnevik.mvp.persona.changepassword.view.ChangePasswordViewImpl;
import com.evnevik.util.android.AndroidDialogs;
import com.evnevik.util.android.Dialogs;

/**
 * Provides the dependencies of the change-password screen.
 */
public final class ChangePasswordModule {
    private final ChangePasswordActivity activity;

    public ChangePasswordModule(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    public MainView provideActivityDelegate() {
        return new ActivityView(activity);
    }

    /**
     * Returns a new ChangePasswordViewImpl on every call, passing the four arguments through in
     * the same order.
     */
    public ChangePasswordView provideView(MainView activityDelegate, Dialogs alertProvider, CoreConfig coreConfig, int themeRes) {
        return new ChangePasswordViewImpl(activityDelegate, alertProvider, coreConfig, themeRes);
    }

    public Dialogs provideAlertProvider() {
        return new AndroidDialogs(activity);
    }

    /**
     * A fixed dialog style resource; the same ID is returned on every call.
     */
    public int provideThemeRes() {
        return R.style.AppTheme_Dialog;
    }
}
