/*
 * Supplies activity-bound objects to the login subcomponent: the activity itself as the password
 * view, and a dialogs helper built around it. provideNavigator creates a new AndroidDialogs on
 * each call.
 */
package com.evnevik.mvp.login.password.di;

import com.evnevik.mvp.login.password.LoginWithPasswordActivity;
import com.evnevik.mvp.login.password.view.LoginPasswordView;
import com.evnevik.util.android.AndroidDialogs;
import com.evnevik.util.android.Dialogs;

public class LoginWithPasswordModule {

    private LoginWithPasswordActivity activity;

    public LoginWithPasswordModule(LoginWithPasswordActivity activity) {
        this.activity = activity;
    }

    public LoginPasswordView providePresenter() {
        return activity;
    }


    public Dialogs provideNavigator() {
        return new AndroidDialogs(activity);
    }

}
