/*
 * Writes injected objects straight into LoginChooseActivity's protected fields through static
 * methods. The class keeps providers for the delegate, the view and the presenter, but the static
 * inject methods take ready objects instead. The direct field writes compile only because this
 * class shares the activity's package, since protected also grants package access.
 */
package com.evnevik.mvp.login.choose;

import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.login.choose.presenter.ChooseLoginView;
import com.evnevik.mvp.login.choose.router.ChooseLoginPresenter;

public final class LoginChooseActivityInjector {
    private final javax.inject.Provider<MainView> activityDelegateProvider;
    private final javax.inject.Provider<ChooseLoginView> chooseLoginViewProvider;
    private final javax.inject.Provider<ChooseLoginPresenter> chooseLoginPresenterProvider;

    public LoginChooseActivityInjector(javax.inject.Provider<MainView> activityDelegateProvider,
                                       javax.inject.Provider<ChooseLoginView> chooseLoginViewProvider,
                                       javax.inject.Provider<ChooseLoginPresenter> chooseLoginPresenterProvider) {
        this.activityDelegateProvider = activityDelegateProvider;
        this.chooseLoginViewProvider = chooseLoginViewProvider;
        this.chooseLoginPresenterProvider = chooseLoginPresenterProvider;
    }

    /**
     * Replaces any earlier value without a check, so a null argument leaves createView returning
     * null.
     */
    public static void injectChooseLoginView(LoginChooseActivity instance, ChooseLoginView chooseLoginView) {
        instance.chooseLoginView = chooseLoginView;
    }

    public static void injectChooseLoginPresenter(LoginChooseActivity instance, ChooseLoginPresenter chooseLoginPresenter) {
        instance.chooseLoginPresenter = chooseLoginPresenter;
    }
}
