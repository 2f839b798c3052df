/*
 * Injection entry point that fills a LoginSetPhoneNumberActivity's dependencies.
 */
package com.evnevik.mvp.login.setphonenumber.di;

import com.evnevik.mvp.login.setphonenumber.LoginSetPhoneNumberActivity;

public interface LoginSetPhoneNumberComponent {

    void inject(LoginSetPhoneNumberActivity activity);
}
