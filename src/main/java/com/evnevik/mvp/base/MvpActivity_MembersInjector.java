package com.evnevik.mvp.base;

import com.evnevik.mvp.signup.presenter.BasePresenter;
import com.evnevik.mvp.signup.view.SignupView;

/**
 * Writes the sign-up MvpActivity's injected fields, which are package-private; their types come
 * from the subclass.
 */
public final class MvpActivity_MembersInjector {

    private MvpActivity_MembersInjector() {
    }

    public static <PR extends BasePresenter, V extends SignupView> void injectSignupView(
            MvpActivity<PR, V> instance, V signupView) {
        instance.signupView = signupView;
    }

    public static <PR extends BasePresenter, V extends SignupView> void injectPresenter(
            MvpActivity<PR, V> instance, PR presenter) {
        instance.presenter = presenter;
    }
}
