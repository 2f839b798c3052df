/*
 * Supplies the persona info screen's subcomponent with objects built around the single activity it
 * holds: a MainView wrapping that activity, the screen view, an AndroidDialogs on it, and the
 * persona id read from its intent. provideView receives the delegate and dialogs from the other
 * methods here and a Navigator from elsewhere in the graph.
 */
package com.evnevik.mvp.persona.info.di;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.evnevik.mvp.core.ActivityView;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.persona.info.PersonaInfoActivity;
import com.evnevik.mvp.persona.info.key.PersonaId;
import com.evnevik.mvp.persona.info.view.PersonaInfoContract;
import com.evnevik.mvp.persona.info.view.PersonaInfoScreen;
import com.evnevik.util.android.AndroidDialogs;
import com.evnevik.util.android.Dialogs;

/**
 * Module of the persona info screen's subcomponent: the activity's delegate, the screen view, the
 * dialogs and the persona id that the activity was started with.
 */
public final class PersonaInfoModule {

    private final PersonaInfoActivity activity;

    public PersonaInfoModule(PersonaInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call wraps the same activity in a new ActivityView.
     */
    public final MainView provideActivityDelegate() {
        return new ActivityView((AppCompatActivity) this.activity);
    }

    public final PersonaInfoContract provideView(MainView activityDelegate, Navigator navigator, Dialogs alertProvider) {
        return new PersonaInfoScreen(activityDelegate, navigator, alertProvider);
    }

    public final Dialogs provideAlertProvider() {
        return new AndroidDialogs((Context) this.activity);
    }

    /**
     * Null when the activity's intent carries no persona id, since getPersonaId returns the extra
     * as it finds it.
     */
    public final PersonaId providePersonaId() {
        return this.activity.getPersonaId();
    }
}
