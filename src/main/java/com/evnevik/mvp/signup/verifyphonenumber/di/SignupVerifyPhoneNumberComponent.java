/*
 * Declares injection into the verify-number activity, which calls it from its initialize method.
 */
package com.evnevik.mvp.signup.verifyphonenumber.di;

import com.evnevik.mvp.signup.verifyphonenumber.SignupVerifyPhoneNumberActivity;

public interface SignupVerifyPhoneNumberComponent {

  void inject(SignupVerifyPhoneNumberActivity signupVerifyPhoneNumberActivity);
}
