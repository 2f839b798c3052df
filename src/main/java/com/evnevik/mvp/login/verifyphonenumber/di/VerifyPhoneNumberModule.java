/*
 * Supplies the verification screen's parts from one activity: the activity itself, its intent
 * arguments, a Dialogs wrapper, and the presenter, which is returned under the VerifyCodeView
 * type. The factory classes wrap every call in a null check, so each of these methods must return
 * non-null.
 */
package com.evnevik.mvp.login.verifyphonenumber.di;

import com.evnevik.mvp.login.verifyphonenumber.LoginVerifyPhoneNumberActivity;
import com.evnevik.mvp.login.verifyphonenumber.presenter2.LoginVerifyPhoneNumberPresenter;
import com.evnevik.mvp.screen.args.ScreenArgs;
import com.evnevik.mvp.verify.view.VerifyCodeView;
import com.evnevik.util.android.AndroidDialogs;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.MessageDisplay;

public class VerifyPhoneNumberModule {

    private final LoginVerifyPhoneNumberActivity activity;

    public VerifyPhoneNumberModule(LoginVerifyPhoneNumberActivity activity) {
        this.activity = activity;
    }

    public LoginVerifyPhoneNumberActivity getActivity() {
        return activity;
    }

    /**
     * Builds a new presenter on every call, using the activity passed in rather than the held
     * field.
     */
    public VerifyCodeView providePresenter(LoginVerifyPhoneNumberActivity activity, Dialogs dialogs, MessageDisplay messageDisplay) {
        return new LoginVerifyPhoneNumberPresenter(activity, dialogs, messageDisplay);
    }

    /**
     * Reads from the activity that is passed in, so it returns null when that activity's intent
     * has no arguments.
     */
    public ScreenArgs provideParams(LoginVerifyPhoneNumberActivity activity) {
        return activity.getModel();
    }

    /**
     * Each call wraps the held activity in a new AndroidDialogs.
     */
    public Dialogs provideActivityHelper() {
        return new AndroidDialogs(activity);
    }
}
