/*
 * Injector contract for the verification activity: inject fills in the given activity's
 * dependencies.
 */
package com.evnevik.mvp.login.verifyphonenumber.di;

import com.evnevik.mvp.login.verifyphonenumber.LoginVerifyPhoneNumberActivity;

public interface VerifyPhoneNumberComponent {
    void inject(LoginVerifyPhoneNumberActivity activity);
}
