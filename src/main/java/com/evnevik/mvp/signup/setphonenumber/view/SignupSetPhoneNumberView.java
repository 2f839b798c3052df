/*
 * Signup phone-entry view: the phone login view plus a prompt shown when a submitted number is
 * already in use.
 */
package com.evnevik.mvp.signup.setphonenumber.view;

import com.evnevik.mvp.phonelogin.view.PhoneLoginView;
import com.evnevik.mvp.signup.setphonenumber.params.SignupSetPhoneNumberParams;

public interface SignupSetPhoneNumberView
    extends PhoneLoginView<SignupSetPhoneNumberParams> {

  void showPhoneNumberTaken(String dialCode, String phoneNumber);
}
