package com.evnevik.mvp.login.choose.di;

import a.a.f_2;

import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.login.choose.presenter.ChooseLoginView;
import com.evnevik.mvp.navigation.Navigator;

/**
 * Builds a ChooseLoginView from the module plus the current values of two providers.
 */
public final class LoginChoosePresenterFactory implements a.a.c_2<ChooseLoginView> {

    private final LoginChooseModule module;

    private final javax.a.a_2<MainView> activityDelegateProvider;

    private final javax.a.a_2<Navigator> navigatorProvider;

    public LoginChoosePresenterFactory(
            LoginChooseModule module,
            javax.a.a_2<MainView> activityDelegateProvider,
            javax.a.a_2<Navigator> navigatorProvider) {
        this.module = module;
        this.activityDelegateProvider = activityDelegateProvider;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public ChooseLoginView get() {
        return provide();
    }

    public ChooseLoginView provide() {
        return providePresenter(module, activityDelegateProvider, navigatorProvider);
    }

    public static ChooseLoginView providePresenter(
            LoginChooseModule module,
            javax.a.a_2<MainView> activityDelegateProvider,
            javax.a.a_2<Navigator> navigatorProvider) {
        // Both providers are queried on each call, so each presenter gets whatever those providers
        // return at that moment.
        return checkPresenter(
                module, activityDelegateProvider.get(), navigatorProvider.get());
    }

    public static LoginChoosePresenterFactory create(LoginChooseModule module,
                                                     javax.a.a_2<MainView> activityDelegateProvider,
                                                     javax.a.a_2<Navigator> navigatorProvider) {
        return new LoginChoosePresenterFactory(
                module, activityDelegateProvider, navigatorProvider);
    }

    public static ChooseLoginView checkPresenter(LoginChooseModule module, MainView activityDelegate, Navigator navigator) {
        return f_2.a(module.providePresenter(activityDelegate, navigator), "Cannot return null from a non-@Nullable @Provides method");
    }
}
