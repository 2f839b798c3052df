package com.evnevik.mvp.persona.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.j.mvp.ErrorView;
import com.j.mvp.Presenter;
import com.evnevik.TungstenApplication;
import com.evnevik.mvp.core.MvpActivity;
import com.evnevik.mvp.persona.info.di.PersonaInfoModule;
import com.evnevik.mvp.persona.info.key.PersonaId;
import com.evnevik.mvp.persona.info.presenter.PersonaInfoPresenter;
import com.evnevik.mvp.persona.info.view.PersonaInfoContract;
import com.evnevik.mvp.splashscreen.SplashScreenActivity;
import com.evnevik.profile.component.ProfileComponent;

/**
 * Hosts the own profile screen (PersonaInfoContract) and its presenter (PersonaInfoPresenter)
 * for the persona named by the intent's PersonaId.
 */
public final class PersonaInfoActivity extends MvpActivity {

    private static final String EXTRA_PERSONA_ID = PersonaInfoActivity.class.getName();

    /** Request code of the change-password screen opened from here (Navigator.openChangePassword). */
    private static final int REQUEST_CHANGE_PASSWORD = 1343;

    /**
     * Assigned by the persona info component; null until setupComponent has injected them.
     */
    public PersonaInfoContract view;
    public PersonaInfoPresenter presenter;

    @Override
    public ErrorView createView() {
        return view;
    }

    @Override
    public Presenter createPresenter() {
        return presenter;
    }

    @Override
    protected void setupComponent() {
        ProfileComponent component = provideComponent(TungstenApplication.get(this).getAppComponent());
        // Without a profile component, the splash screen is started and no injection happens.
        if (component == null) {
            startActivity(SplashScreenActivity.createIntent(this));
            finish();
        } else {
            component.createPersonaInfoComponent(new PersonaInfoModule(this)).inject(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A changed password is confirmed by a dialog on this screen.
        if (requestCode == REQUEST_CHANGE_PASSWORD && resultCode == Activity.RESULT_OK && presenter != null) {
            presenter.editPersona();
        }
    }

    /** Null when the intent carries no persona id. */
    public PersonaId getPersonaId() {
        return (PersonaId) getIntent().getSerializableExtra(EXTRA_PERSONA_ID);
    }

    /**
     * The id travels as a Serializable extra, so the PersonaId implementation must be
     * serializable (PersonaIdValue is).
     */
    public static Intent createIntent(Context context, PersonaId personaId) {
        Intent intent = new Intent(context, PersonaInfoActivity.class);
        intent.putExtra(EXTRA_PERSONA_ID, (java.io.Serializable) personaId);
        return intent;
    }
}
