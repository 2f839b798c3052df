package com.evnevik.mvp.screen;

import com.evnevik.mvp.screen.args.ScreenArgs;
import com.evnevik.mvp.screen.presenter.BaseScreenPresenter;
import com.evnevik.mvp.verify.view.VerifyCodeView;

import javax.inject.Provider;

/**
 * The static inject methods write the activity's fields directly. They have to run before
 * getViewProvider() or getPresenter() is used, or those return null.
 */
public final class ScreenMembersInjector<PR extends BaseScreenPresenter<PA>, PA extends ScreenArgs> {

    private final Provider<VerifyCodeView> componentProvider;
    private final Provider<PR> presenterProvider;

    public ScreenMembersInjector(Provider<VerifyCodeView> componentProvider, Provider<PR> presenterProvider) {
        this.componentProvider = componentProvider;
        this.presenterProvider = presenterProvider;
    }


    public static <PR extends BaseScreenPresenter<PA>, PA extends ScreenArgs> void injectComponent(BaseScreenActivity<PR, PA> instance, VerifyCodeView component) {
        instance.component = component;
    }

    public static <PR extends BaseScreenPresenter<PA>, PA extends ScreenArgs> void injectPresenter(BaseScreenActivity<PR, PA> instance, PR presenter) {
        instance.presenter = presenter;
    }
}
