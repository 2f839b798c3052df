/*
 * Writes a view and a presenter straight into an MvpActivity's package-private fields, which it
 * can reach because it sits in the same package. The constructor only stores the three providers
 * it is given.
 */
package com.evnevik.mvp.base;

import com.evnevik.mvp.signup.presenter.BasePresenter;
import com.evnevik.mvp.signup.view.SignupView;
import com.evnevik.mvp.core.MainView;

import javax.inject.Provider;

public final class ActivityMemberInjector<PR extends BasePresenter, V extends SignupView> {
    private final Provider<MainView> activityComponentProvider;
    private final Provider<V> viewProvider;
    private final Provider<PR> presenterProvider;

    public ActivityMemberInjector(
            Provider<MainView> activityComponentProvider,
            Provider<V> viewProvider,
            Provider<PR> presenterProvider) {
        this.activityComponentProvider = activityComponentProvider;
        this.viewProvider = viewProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Assigns the field that MvpActivity.getView and createView return; until this runs, both
     * return null.
     */
    public static <PR extends BasePresenter, V extends SignupView> void setView(
            com.evnevik.mvp.base.MvpActivity<PR, V> instance, V view) {
        instance.signupView = view;
    }

    /**
     * Assigns the field that getPresenter and createPresenter return; onActivityResult also calls
     * the presenter held here, so it needs this set first.
     */
    public static <PR extends BasePresenter, V extends SignupView> void setPresenter(
            com.evnevik.mvp.base.MvpActivity<PR, V> instance, PR presenter) {
        instance.presenter = presenter;
    }

}
