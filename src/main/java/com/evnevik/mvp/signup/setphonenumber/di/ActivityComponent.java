/*
 * Dagger subcomponent that injects SignupSetPhoneNumberActivity with bindings from
 * SetPhoneNumberModule.
 */
package com.evnevik.mvp.signup.setphonenumber.di;

import com.evnevik.mvp.signup.setphonenumber.SignupSetPhoneNumberActivity;

import dagger.Subcomponent;

@Subcomponent(modules = SetPhoneNumberModule.class)
public interface ActivityComponent {

    void inject(SignupSetPhoneNumberActivity activity);
}
