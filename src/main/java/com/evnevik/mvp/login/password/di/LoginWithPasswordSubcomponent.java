/*
 * Entry point that fills the injected fields of a LoginWithPasswordActivity; the activity calls it
 * from setupComponent.
 */
package com.evnevik.mvp.login.password.di;

import com.evnevik.mvp.login.password.LoginWithPasswordActivity;

public interface LoginWithPasswordSubcomponent {

    void inject(LoginWithPasswordActivity view);
}
