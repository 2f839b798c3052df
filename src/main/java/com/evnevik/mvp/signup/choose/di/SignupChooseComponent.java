/*
 * Injector interface that fills a SignupChooseActivity's injected fields.
 */
package com.evnevik.mvp.signup.choose.di;

import com.evnevik.mvp.signup.choose.SignupChooseActivity;

public interface SignupChooseComponent {
    public void inject(SignupChooseActivity signupChooseActivity);
}
