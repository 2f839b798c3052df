/*
 * Creates the edit screen's dependencies from one PersonaEditActivity that it holds for its
 * lifetime. Each provide method builds a new object on every call: a view from the given delegate,
 * navigator and dialogs; the activity's parameter as ProfileInfo; an ActivityView delegate; a
 * permission-backed link repository; and Android dialogs bound to the activity.
 */
package com.evnevik.mvp.persona.edit.di;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.evnevik.mvp.core.ActivityView;
import com.evnevik.mvp.core.ApiLinkRepository;
import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.persona.edit.PersonaEditActivity;
import com.evnevik.mvp.persona.edit.profile.ProfileInfo;
import com.evnevik.mvp.persona.edit.view.PersonaEditView;
import com.evnevik.mvp.persona.edit.view.PersonaEditViewImpl;
import com.evnevik.util.android.AndroidDialogs;
import com.evnevik.util.android.Dialogs;

public final class PersonaEditModule {

    private final PersonaEditActivity activity;

    public final PersonaEditView provideView(MainView activityDelegate, Navigator navigator, Dialogs alertProvider) {
        // The constructor takes the navigator first and the delegate second, unlike this method's
        // parameter order.
        return (PersonaEditView) (new PersonaEditViewImpl(navigator, activityDelegate, alertProvider));
    }

    public final ProfileInfo provideEditDependency() {
        return this.activity.getParam();
    }

    public final MainView provideActivityDelegate() {
        return (MainView) (new ActivityView((AppCompatActivity) this.activity));
    }

    public final LinkRepository provideRouter() {
        // RxPermissions logging is turned on only when the debug flag reports true.
        com.tbruyelle.rxpermissions2.RxPermissions client = new com.tbruyelle.rxpermissions2.RxPermissions((Activity) this.activity);
        boolean enabled = com.j.core.config.DebugFlags.isDebug();
        client.setLogging(enabled);
        return (LinkRepository) (new ApiLinkRepository(client));
    }

    public final Dialogs provideAlertProvider() {
        return (Dialogs) (new AndroidDialogs((Context) this.activity));
    }

    public PersonaEditModule(PersonaEditActivity activity) {
        this.activity = activity;
    }
}
