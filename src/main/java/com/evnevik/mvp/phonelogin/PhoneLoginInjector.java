/*
 * Holds providers for the phone-login view and presenter, and offers static setters that write
 * straight into a PhoneLoginBase's package-private fields. The setters must run before the
 * activity asks for its view provider or presenter; otherwise those getters return null.
 */
package com.evnevik.mvp.phonelogin;

import com.evnevik.mvp.phonelogin.params.PhoneLoginParams;
import com.evnevik.mvp.phonelogin.presenter.PhoneLoginPresenter;
import com.evnevik.mvp.phonelogin.view.PhoneLoginView;

import javax.inject.Provider;

public final class PhoneLoginInjector<
        PR extends PhoneLoginPresenter,
        PA extends PhoneLoginParams
        > {

    private final Provider<PhoneLoginView> viewProvider;
    private final Provider<PR> presenterProvider;

    public PhoneLoginInjector(
            Provider<PhoneLoginView> viewProvider,
            Provider<PR> presenterProvider) {
        this.viewProvider = viewProvider;
        this.presenterProvider = presenterProvider;
    }

    public static <
            PR extends PhoneLoginPresenter,
            PA extends PhoneLoginParams
            > void setView(PhoneLoginBase<PR, PA> p, PhoneLoginView t) {
        // Direct field access compiles only because this class is in the same package as
        // PhoneLoginBase.
        p.view = t;
    }

    public static <
            PR extends PhoneLoginPresenter,
            PA extends PhoneLoginParams
            > void setPresenter(PhoneLoginBase<PR, PA> p, PR t) {
        p.presenter = t;
    }
}
