package com.evnevik.mvp.login.choose;

import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.login.choose.presenter.ChooseLoginView;
import com.evnevik.mvp.login.choose.router.ChooseLoginPresenter;

/**
 * Writes the injected objects straight into the activity's protected fields, which works because
 * both classes share a package.
 */
public final class LoginChooseActivityInjector {
    private final javax.a.a_2<MainView> activityDelegateProvider;
    private final javax.a.a_2<ChooseLoginView> presenterProvider;
    private final javax.a.a_2<ChooseLoginPresenter> routerProvider;

    public LoginChooseActivityInjector(javax.a.a_2<MainView> activityDelegateProvider,
                                       javax.a.a_2<ChooseLoginView> presenterProvider,
                                       javax.a.a_2<ChooseLoginPresenter> routerProvider) {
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
