/*
 * Base activity that hands an injected VerifyCodeView and screen presenter to PresenterActivity
 * through its two overrides.
 */
package com.evnevik.mvp.screen;

import com.evnevik.mvp.Presenter;
import com.evnevik.mvp.PresenterActivity;
import com.evnevik.mvp.ViewProvider;
import com.evnevik.mvp.screen.args.ScreenArgs;
import com.evnevik.mvp.screen.presenter.BaseScreenPresenter;
import com.evnevik.mvp.verify.view.VerifyCodeView;

public abstract class BaseScreenActivity<PR extends BaseScreenPresenter<PA>, PA extends ScreenArgs>  extends PresenterActivity {
    /**
     * Package-private so ScreenMembersInjector can assign it; null until injected.
     */
    VerifyCodeView verifyCodeView;
    PR presenter;

    @Override
    protected ViewProvider getViewProvider() {
        // The cast requires the injected VerifyCodeView to also implement ViewProvider, otherwise
        // a ClassCastException is thrown.
        return (ViewProvider) this.getVerifyCodeView();
    }

    @Override
    protected Presenter getPresenter() {
        return (Presenter) this.getScreenPresenter();
    }

    protected VerifyCodeView getVerifyCodeView() {
        return verifyCodeView;
    }

    protected PR getScreenPresenter() {
        return presenter;
    }
}
