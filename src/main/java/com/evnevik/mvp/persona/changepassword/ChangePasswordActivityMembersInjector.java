/*
 * Sets the change-password activity's public view and presenter fields from outside the class
 * through two static methods that assign directly, with no checks. An instance stores providers
 * for the activity delegate, view and presenter, while the two setters take their values as
 * arguments.
 */
package com.evnevik.mvp.persona.changepassword;

import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.persona.changepassword.presenter.ChangePasswordPresenter;
import com.evnevik.mvp.persona.changepassword.view.ChangePasswordView;

import javax.inject.Provider;

public final class ChangePasswordActivityMembersInjector {

    private final Provider<MainView> activityDelegateProvider;
    private final Provider<ChangePasswordView> viewProvider;
    private final Provider<ChangePasswordPresenter> presenterProvider;

    public ChangePasswordActivityMembersInjector(
            Provider<MainView> activityDelegateProvider,
            Provider<ChangePasswordView> viewProvider,
            Provider<ChangePasswordPresenter> presenterProvider
    ) {
        this.activityDelegateProvider = activityDelegateProvider;
        this.viewProvider = viewProvider;
        this.presenterProvider = presenterProvider;
    }

    /**
     * A null view is stored as given, and a later call replaces the earlier value.
     */
    public static void injectView(ChangePasswordActivity instance, ChangePasswordView view) {
        instance.view = view;
    }

    public static void injectPresenter(ChangePasswordActivity instance, ChangePasswordPresenter presenter) {
        instance.presenter = presenter;
    }
}
