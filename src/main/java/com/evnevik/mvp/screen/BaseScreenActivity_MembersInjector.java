package com.evnevik.mvp.screen;

import com.evnevik.mvp.screen.args.ScreenArgs;
import com.evnevik.mvp.screen.presenter.BaseScreenPresenter;
import com.evnevik.mvp.verify.view.VerifyCodeView;

/**
 * Writes BaseScreenActivity's injected fields, which are package-private; the screen's presenter
 * type comes from the subclass.
 */
public final class BaseScreenActivity_MembersInjector {

    private BaseScreenActivity_MembersInjector() {
    }

    public static void injectVerifyCodeView(BaseScreenActivity<?, ?> instance, VerifyCodeView verifyCodeView) {
        instance.verifyCodeView = verifyCodeView;
    }

    public static <PR extends BaseScreenPresenter<PA>, PA extends ScreenArgs> void injectPresenter(
            BaseScreenActivity<PR, PA> instance, PR presenter) {
        instance.presenter = presenter;
    }
}
