package com.evnevik.mvp.login.verifyphonenumber.presenter2;

import com.tungsten.app.R;
import com.evnevik.mvp.login.verifyphonenumber.LoginVerifyPhoneNumberActivity;
import com.evnevik.mvp.verify.view.BaseVerifyCodeView;
import com.evnevik.mvp.verify.view.VerifyCodeView;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.MessageDisplay;

/**
 * Verify-code screen used for phone-number login. Everything except the header title comes from
 * BaseVerifyCodeView.
 */
public class LoginVerifyPhoneNumberPresenter extends BaseVerifyCodeView implements VerifyCodeView {
    /**
     * Creates a new presenter.
     *
     * @param screen         screen to use
     * @param alertProvider  alert provider
     * @param messageDisplay message display
     */
    public LoginVerifyPhoneNumberPresenter(LoginVerifyPhoneNumberActivity screen, Dialogs alertProvider,
                                           MessageDisplay messageDisplay) {
        // Passes everything unchanged to BaseVerifyCodeView, which holds screen and views.
        super(screen, alertProvider, messageDisplay);
    }

    @Override
    protected void initViews() {
        // Only the header title is customised: the phone-number OTP string is applied through
        // setToolbarTitle rather than as plain text.
        screen.setToolbarTitle(binding.toolbar.toolbar, R.string.log_in_with_phone_number_otp__title__highlightable);
    }
}
