/*
 * Abstract activity base that holds the phone-login view and presenter, which are assigned from
 * outside through PhoneLoginInjector's static setters, and hands them to PresenterActivity through
 * the getViewProvider and getPresenter overrides.
 */
package com.evnevik.mvp.phonelogin;

import com.evnevik.mvp.PresenterActivity;
import com.evnevik.mvp.Presenter;
import com.evnevik.mvp.ViewProvider;
import com.evnevik.mvp.phonelogin.params.PhoneLoginParams;
import com.evnevik.mvp.phonelogin.presenter.PhoneLoginPresenter;
import com.evnevik.mvp.phonelogin.view.PhoneLoginView;

public abstract class PhoneLoginBase<
        PR extends PhoneLoginPresenter,
        PA extends PhoneLoginParams
        > extends PresenterActivity {

    /**
     * Package-private so that PhoneLoginInjector can assign it; until then both getters return
     * null.
     */
    PhoneLoginView view;
    PR presenter;

    @Override
    protected ViewProvider getViewProvider() {
        return this.getView();
    }

    @Override
    protected Presenter getPresenter() {
        return this.getPhoneLoginPresenter();
    }

    protected PhoneLoginView getView() {
        return view;
    }

    protected PR getPhoneLoginPresenter() {
        return presenter;
    }
}
