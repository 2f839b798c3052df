package com.evnevik.mvp.phonelogin;

import com.evnevik.mvp.phonelogin.params.PhoneLoginParams;
import com.evnevik.mvp.phonelogin.presenter.PhoneLoginPresenter;
import com.evnevik.mvp.phonelogin.view.PhoneLoginView;

/**
 * Writes PhoneLoginBase's injected fields, which are package-private; the screen's presenter type
 * comes from the subclass.
 */
public final class PhoneLoginBase_MembersInjector {

    private PhoneLoginBase_MembersInjector() {
    }

    public static void injectView(PhoneLoginBase<?, ?> instance, PhoneLoginView view) {
        instance.view = view;
    }

    public static <PR extends PhoneLoginPresenter, PA extends PhoneLoginParams> void injectPresenter(
            PhoneLoginBase<PR, PA> instance, PR presenter) {
        instance.presenter = presenter;
    }
}
