/*
 * Activity hosting the login verification step. initialize builds a VerifyPhoneNumberModule around
 * this activity and injects through the app component. The screen arguments travel as a
 * Serializable intent extra: createIntent stores them under TAG and getModel reads them back. The
 * screen has to be started through createIntent for getModel to return a value.
 */
package com.evnevik.mvp.login.verifyphonenumber;

import android.content.Context;
import android.content.Intent;

import com.evnevik.TungstenApplication;
import com.evnevik.mvp.login.verifyphonenumber.di.VerifyPhoneNumberModule;
import com.evnevik.mvp.login.verifyphonenumber.presenter.VerifyPhoneNumberPresenter;
import com.evnevik.mvp.screen.BaseScreenActivity;
import com.evnevik.mvp.screen.args.ScreenArgs;

public class LoginVerifyPhoneNumberActivity extends BaseScreenActivity<VerifyPhoneNumberPresenter, ScreenArgs> {

    // Intent extra key under which the screen arguments are passed
    protected static final String TAG = LoginVerifyPhoneNumberActivity.class.getName();

    @Override
    protected void initialize() {
        TungstenApplication.fromContext(this)
                .getAppComponent()
                .plus(new VerifyPhoneNumberModule(this))
                .inject(this);
    }

    public ScreenArgs getModel() {
        // Returns null when no extra is stored under TAG, and throws ClassCastException if some
        // other Serializable was stored there.
        return (ScreenArgs) getIntent().getSerializableExtra(TAG);
    }

    public static Intent createIntent(Context onContext, ScreenArgs params) {
        final Intent intent = new Intent(onContext, LoginVerifyPhoneNumberActivity.class);
        intent.putExtra(TAG, params);
        return intent;
    }
}
