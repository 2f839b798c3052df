package com.evnevik.mvp.signup.setphonenumber.view;

import com.evnevik.mvp.phonelogin.view.PhoneLoginView;
import com.evnevik.mvp.signup.setphonenumber.params.SignupSetPhoneNumberParams;

public interface SignupSetPhoneNumberView
    extends PhoneLoginView<SignupSetPhoneNumberParams> {

  /**
   * The first argument receives the dial code from the presenter, despite its name.
   */
  void showPhoneNumberTaken(String countryCode, String phoneNumber);
}
