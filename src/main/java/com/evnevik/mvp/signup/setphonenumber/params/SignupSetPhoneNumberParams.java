/*
 * Signup data added on top of the phone login params: a name, a handle and an image URL.
 */
package com.evnevik.mvp.signup.setphonenumber.params;

import com.evnevik.mvp.phonelogin.params.PhoneLoginParams;

public interface SignupSetPhoneNumberParams extends PhoneLoginParams {

  String getName();

  String getHandle();

  String getImageUrl();
}
