/*
 * Declares the single method that injects members into a SignupSetPasswordActivity.
 */
package com.evnevik.mvp.signup.setpassword.di;

import com.evnevik.mvp.signup.setpassword.SignupSetPasswordActivity;

public interface SignupSetPasswordActivityInjector {

    void injectMembers(SignupSetPasswordActivity app);

}
