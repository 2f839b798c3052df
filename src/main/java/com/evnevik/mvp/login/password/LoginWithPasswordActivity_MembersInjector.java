/*
 * Static helpers that assign each injected dependency of LoginWithPasswordActivity to its
 * package-private field. An instance holds one provider per field. Each static inject method takes
 * a ready value, so callers can set the fields one at a time without a provider.
 */
package com.evnevik.mvp.login.password;

import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.mvp.login.password.presenter.LoginPasswordPresenter;
import com.evnevik.util.android.Dialogs;
import com.evnevik.util.android.MessageDisplay;

import javax.inject.Provider;

public final class LoginWithPasswordActivity_MembersInjector {
    /**
     * The providers follow the order of the fields they feed: presenter, toaster, error mapper,
     * dialogs.
     */
    private final Provider<LoginPasswordPresenter> presenterProvider;
    private final Provider<MessageDisplay> toasterProvider;
    private final Provider<ErrorMessageMapper> errorMapperProvider;
    private final Provider<Dialogs> dialogsProvider;
    public LoginWithPasswordActivity_MembersInjector(Provider<LoginPasswordPresenter> presenterProvider,
                                                     Provider<MessageDisplay> toasterProvider,
                                                     Provider<ErrorMessageMapper> errorMapperProvider,
                                                     Provider<Dialogs> dialogsProvider
    ) {
        this.presenterProvider = presenterProvider;
        this.toasterProvider = toasterProvider;
        this.errorMapperProvider = errorMapperProvider;
        this.dialogsProvider = dialogsProvider;
    }

    /**
     * Writes the field directly; onCreate calls presenter.start right after setupComponent, so
     * this assignment must have happened by then.
     */
    public static void injectPresenter(LoginWithPasswordActivity instance, LoginPasswordPresenter presenter) {
        instance.presenter = presenter;
    }


    public static void injectToaster(LoginWithPasswordActivity instance, MessageDisplay toaster) {
        instance.toaster = toaster;
    }

    public static void injectErrorMapper(
            LoginWithPasswordActivity instance, ErrorMessageMapper errorMapper) {
        instance.errorMapper = errorMapper;
    }


    public static void injectDialogs(LoginWithPasswordActivity instance, Dialogs dialogs) {
        instance.dialogs = dialogs;
    }
}
