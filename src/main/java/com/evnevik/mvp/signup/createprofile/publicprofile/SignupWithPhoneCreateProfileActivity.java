/*
 * Activity for the public create-profile screen. setupComponent injects it through the
 * application's component, extended with a module bound to this activity. createIntent gives
 * callers the explicit Intent that launches it.
 */
package com.evnevik.mvp.signup.createprofile.publicprofile;

import android.content.Context;
import android.content.Intent;

import com.evnevik.TungstenApplication;
import com.evnevik.mvp.base.MvpActivity;
import com.evnevik.mvp.signup.createprofile.publicprofile.di.SignupWithPhoneCreateProfileModule;
import com.evnevik.mvp.signup.createprofile.publicprofile.presenter.PublicProfilePresenter;
import com.evnevik.mvp.signup.createprofile.publicprofile.view.PublicProfileView;

public class SignupWithPhoneCreateProfileActivity extends MvpActivity<PublicProfilePresenter, PublicProfileView> {
    private static final String TAG = SignupWithPhoneCreateProfileActivity.class.getName();

    @Override
    protected void setupComponent() {
        TungstenApplication app = TungstenApplication.fromContext(this);
        // A new module bound to this instance is made on each call, so the injected objects wrap
        // this activity.
        app.getAppComponent().withModule(new SignupWithPhoneCreateProfileModule(this)).inject(this);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, SignupWithPhoneCreateProfileActivity.class);
    }
}
