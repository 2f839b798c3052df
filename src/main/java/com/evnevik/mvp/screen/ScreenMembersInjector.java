/*
 * Assigns the verify-code view and the presenter directly into a BaseScreenActivity's
 * package-private fields. The two static inject methods are independent and can run in either
 * order, but both must run before getViewProvider or getPresenter is used, since those return the
 * fields as they stand.
 */
package com.evnevik.mvp.screen;

import com.evnevik.mvp.screen.args.ScreenArgs;
import com.evnevik.mvp.screen.presenter.BaseScreenPresenter;
import com.evnevik.mvp.verify.view.VerifyCodeView;

import javax.inject.Provider;

public final class ScreenMembersInjector<PR extends BaseScreenPresenter<PA>, PA extends ScreenArgs> {

    private final Provider<VerifyCodeView> verifyCodeViewProvider;
    private final Provider<PR> presenterProvider;

    public ScreenMembersInjector(Provider<VerifyCodeView> verifyCodeViewProvider, Provider<PR> presenterProvider) {
        this.verifyCodeViewProvider = verifyCodeViewProvider;
        this.presenterProvider = presenterProvider;
    }


    public static <PR extends BaseScreenPresenter<PA>, PA extends ScreenArgs> void injectVerifyCodeView(BaseScreenActivity<PR, PA> instance, VerifyCodeView verifyCodeView) {
        instance.verifyCodeView = verifyCodeView;
    }

    public static <PR extends BaseScreenPresenter<PA>, PA extends ScreenArgs> void injectPresenter(BaseScreenActivity<PR, PA> instance, PR presenter) {
        instance.presenter = presenter;
    }
}
