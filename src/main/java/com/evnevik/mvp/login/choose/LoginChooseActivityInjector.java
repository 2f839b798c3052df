package com.evnevik.mvp.login.choose;

import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.login.choose.presenter.ChooseLoginView;
import com.evnevik.mvp.login.choose.router.ChooseLoginPresenter;

/**
 * Writes the injected objects straight into the activity's protected fields, which works because
 * both classes share a package.
 */
public final class LoginChooseActivityInjector {
    private final javax.inject.Provider<MainView> activityDelegateProvider;
    private final javax.inject.Provider<ChooseLoginView> presenterProvider;
    private final javax.inject.Provider<ChooseLoginPresenter> routerProvider;

    public LoginChooseActivityInjector(javax.inject.Provider<MainView> activityDelegateProvider,
                                       javax.inject.Provider<ChooseLoginView> presenterProvider,
                                       javax.inject.Provider<ChooseLoginPresenter> routerProvider) {
        this.activityDelegateProvider = activityDelegateProvider;
        this.presenterProvider = presenterProvider;
        this.routerProvider = routerProvider;
    }

    /**
     * Overwrites any earlier value without a check.
     */
    public static void injectPresenter(LoginChooseActivity instance, ChooseLoginView presenter) {
        instance.presenter = presenter;
    }

    public static void injectRouter(LoginChooseActivity instance, ChooseLoginPresenter router) {
        instance.router = router;
    }
}
