/*
 * Declares the injection entry point that fills the create-profile activity's dependencies.
 */
package com.evnevik.mvp.signup.createprofile.publicprofile.di;

import com.evnevik.mvp.signup.createprofile.publicprofile.SignupWithPhoneCreateProfileActivity;

public interface SignupWithPhoneCreateProfileComponent {
    void inject(SignupWithPhoneCreateProfileActivity activity);
}
