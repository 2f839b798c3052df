/*
 * Assigns injected dependencies into SignupChooseActivity's protected view and presenter fields.
 * The static injectView and injectPresenter write the given objects straight into the instance,
 * which is allowed because this class sits in the activity's package. The constructor only stores
 * the three providers.
 */
package com.evnevik.mvp.signup.choose;

import javax.inject.Provider;

public final class SignupChooseActivityMembersInjector {
    private final Provider<com.evnevik.mvp.core.MainView> delegateProvider;
    private final Provider<com.evnevik.mvp.signup.choose.view.ChooseContract> viewProvider;
    private final Provider<com.evnevik.mvp.signup.choose.presenter.ChoosePresenter> presenterProvider;

    public SignupChooseActivityMembersInjector(Provider<com.evnevik.mvp.core.MainView> delegateProvider, Provider<com.evnevik.mvp.signup.choose.view.ChooseContract> viewProvider, Provider<com.evnevik.mvp.signup.choose.presenter.ChoosePresenter> presenterProvider) {
        this.delegateProvider =  delegateProvider;
        this.viewProvider =  viewProvider;
        this.presenterProvider =  presenterProvider;
    }

    public static void injectView(SignupChooseActivity instance, com.evnevik.mvp.signup.choose.view.ChooseContract view) {
        instance.view = view;
    }

    public static void injectPresenter(SignupChooseActivity instance, com.evnevik.mvp.signup.choose.presenter.ChoosePresenter presenter) {
        instance.presenter = presenter;
    }
}
