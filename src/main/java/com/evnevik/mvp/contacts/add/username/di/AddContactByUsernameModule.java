/*
 * Supplies the add-by-username screen's dependencies, all tied to the one activity passed in: an
 * ActivityView delegate, an AndroidDialogs alert provider, a dialog theme resource id, and the
 * AddContactView built from those plus a navigator and core config supplied by the graph. The
 * factories in this package call these methods, and PresenterFactory combines the outputs of the
 * others.
 */
package com.evnevik.mvp.contacts.add.username.di;

import com.j.core.config.CoreConfig;
import com.tungsten.app.R;
import com.evnevik.mvp.contacts.add.username.AddContactByUsernameActivity;
import com.evnevik.mvp.contacts.add.username.view.AddContactView;
import com.evnevik.mvp.contacts.add.username.view.AddContactViewImpl;
import com.evnevik.mvp.core.ActivityView;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.util.android.AndroidDialogs;
import com.evnevik.util.android.Dialogs;

import kotlin.jvm.internal.Intrinsics;

public final class AddContactByUsernameModule {
    private final AddContactByUsernameActivity activity;

    public AddContactByUsernameModule(AddContactByUsernameActivity activity) {
        // The activity is required; every provided object is bound to it, so a null here would
        // break all of them.
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
    }

    public final MainView provideActivityDelegate() {
        return new ActivityView(this.activity);
    }

    /**
     * Builds the AddContactViewImpl. The theme arrives as a plain int and so cannot be null, which
     * is why only the four object parameters are checked below.
     */
    public final AddContactView providePresenter(MainView activityDelegate, Navigator navigator, Dialogs alertProvider, CoreConfig coreConfig, int theme) {
        Intrinsics.checkParameterIsNotNull(activityDelegate, "activityDelegate");
        Intrinsics.checkParameterIsNotNull(navigator, "navigator");
        Intrinsics.checkParameterIsNotNull(alertProvider, "alertProvider");
        Intrinsics.checkParameterIsNotNull(coreConfig, "coreConfig");
        return new AddContactViewImpl(activityDelegate, navigator, alertProvider, coreConfig, theme);
    }

    public final Dialogs provideAlertProvider() {
        return new AndroidDialogs(this.activity);
    }

    public final int provideTheme() {
        // The same dialog style is returned on every call; ThemeFactory boxes it for injection.
        return R.style.AppTheme_Dialog;
    }
}
