/*
 * Screen arguments for phone verification, adding the phone number to ScreenArgs.
 */
package com.evnevik.mvp.signup.verifyphonenumber.model;

import com.evnevik.mvp.screen.args.ScreenArgs;

public interface VerifyPhoneNumberModel extends ScreenArgs {
    String getPhoneNumber();
}
