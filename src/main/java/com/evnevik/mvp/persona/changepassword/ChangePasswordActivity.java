/*
 * Hosts the change-password screen: setupComponent injects the view and presenter fields, and
 * createView and createPresenter then hand those fields to the MvpActivity base. When no
 * ProfileComponent can be obtained, nothing is injected; the activity opens the splash screen and
 * closes itself instead.
 */
package com.evnevik.mvp.persona.changepassword;

import android.content.Context;
import android.content.Intent;

import com.j.mvp.ErrorView;
import com.j.mvp.Presenter;
import com.evnevik.TungstenApplication;
import com.evnevik.di.AppComponent;
import com.evnevik.profile.component.ProfileComponent;
import com.evnevik.mvp.core.MvpActivity;
import com.evnevik.mvp.persona.changepassword.component.ChangePasswordModule;
import com.evnevik.mvp.persona.changepassword.presenter.ChangePasswordPresenter;
import com.evnevik.mvp.persona.changepassword.view.ChangePasswordView;
import com.evnevik.mvp.splashscreen.SplashScreenActivity;

/**
 * Hosts the view (ChangePasswordView) and presenter (ChangePasswordPresenter) of the "Change Password" page
 */
public final class ChangePasswordActivity extends MvpActivity {

    /**
     * Filled only by injection through ChangePasswordComponent and null until that has run;
     * createView returns it as it is, so injection has to happen before the base asks for the view
     * and presenter.
     */
    public ChangePasswordView view;
    public ChangePasswordPresenter presenter;

    @Override
    public ErrorView createView() {
        return getInjectedView();
    }

    @Override
    public Presenter createPresenter() {
        return getInjectedPresenter();
    }

    protected ChangePasswordView getInjectedView() {
        return view;
    }

    protected ChangePasswordPresenter getInjectedPresenter() {
        return presenter;
    }

    @Override
    protected void setupComponent() {
        AppComponent appComponent = TungstenApplication.get(this).getAppComponent();
        ProfileComponent component = provideComponent(appComponent);
        // With a null component the fields stay null; the splash intent is started before finish()
        // closes this screen.
        if (component == null) {
            startActivity(SplashScreenActivity.createIntent(this));
            finish();
        } else {
            component.
                    createChangePasswordComponent(new ChangePasswordModule(this)).
                    inject(this);
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ChangePasswordActivity.class);
    }
}
