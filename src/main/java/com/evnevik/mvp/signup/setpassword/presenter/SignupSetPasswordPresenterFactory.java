/*
 * Dagger factory that builds a new SignupSetPasswordPresenter on every get from six injected
 * Providers: the view, the SignupParams, the SetPasswordCallbacks, the use case, the Labeled
 * device label source and the PasswordValidator. The constructor only stores the providers. Each
 * get reads every provider once, in constructor order, through the static newInstance. No
 * presenter or dependency is cached here unless a provider caches it.
 */
package com.evnevik.mvp.signup.setpassword.presenter;

import dagger.internal.Factory;

import com.evnevik.domain.label.Labeled;
import com.evnevik.domain.profile.upload.AssetPreloadUseCase;
import com.evnevik.domain.validation.PasswordValidator;
import com.evnevik.mvp.signup.setpassword.model.SignupParams;
import com.evnevik.mvp.signup.setpassword.view.SetPasswordCallbacks;
import com.evnevik.mvp.signup.setpassword.view.SetPasswordView;

import javax.inject.Provider;

public final class SignupSetPasswordPresenterFactory implements Factory<SignupSetPasswordPresenter> {
    /**
     * Nothing is resolved here; the providers are first read when get runs.
     */
    public SignupSetPasswordPresenterFactory(Provider<SetPasswordView> view,
                                             Provider<SignupParams> params,
                                             Provider<SetPasswordCallbacks> signupAnonymousView,
                                             Provider<AssetPreloadUseCase> signupWithPasswordUseCase,
                                             Provider<Labeled> uuidProvider,
                                             Provider<PasswordValidator> passwordValidator) {
        this.view = view;
        this.params = params;
        this.signupAnonymousView = signupAnonymousView;
        this.signupWithPasswordUseCase = signupWithPasswordUseCase;
        this.uuidProvider = uuidProvider;
        this.passwordValidator = passwordValidator;
    }

    /**
     * Passes the stored providers, not their values, so newInstance does the reading. A second
     * call yields a second presenter.
     */
    public SignupSetPasswordPresenter createPresenter() {
        return newInstance(this.view,
                           this.params,
                           this.signupAnonymousView,
                           this.signupWithPasswordUseCase,
                           this.uuidProvider,
                           this.passwordValidator);
    }

    @Override
    public SignupSetPasswordPresenter get() {
        return this.createPresenter();
    }

    /**
     * All six are final and are set once in the constructor, in the same order as the presenter's
     * constructor parameters.
     */
    private final Provider<SetPasswordView>             view;
    private final Provider<SignupParams>                params;
    private final Provider<SetPasswordCallbacks>        signupAnonymousView;
    private final Provider<AssetPreloadUseCase>         signupWithPasswordUseCase;
    private final Provider<Labeled>                     uuidProvider;
    private final Provider<PasswordValidator>           passwordValidator;

    /**
     * Arguments are evaluated left to right, so view.get() runs first and passwordValidator.get()
     * last. If one throws, the later providers are not read. A null from any of them fails the
     * presenter's constructor null checks.
     */
    public static SignupSetPasswordPresenter newInstance(Provider<SetPasswordView> view,
                                                         Provider<SignupParams> params,
                                                         Provider<SetPasswordCallbacks> signupAnonymousView,
                                                         Provider<AssetPreloadUseCase> signupWithPasswordUseCase,
                                                         Provider<Labeled> uuidProvider,
                                                         Provider<PasswordValidator> passwordValidator) {
        return new SignupSetPasswordPresenter(
                                            view.get(),
                                            params.get(),
                                            signupAnonymousView.get(),
                                            signupWithPasswordUseCase.get(),
                                            uuidProvider.get(),
                                            passwordValidator.get());
    }

    /*  Static method to the factory */
    public static SignupSetPasswordPresenterFactory create(Provider<SetPasswordView>      view,
                                                           Provider<SignupParams>        params,
                                                           Provider<SetPasswordCallbacks>signupAnonymousView,
                                                           Provider<AssetPreloadUseCase> signupWithPasswordUseCase,
                                                           Provider<Labeled>             uuidProvider,
                                                           Provider<PasswordValidator>   passwordValidator) {
        // Only calls the constructor, so it adds no checks of its own.
        return new SignupSetPasswordPresenterFactory(
                view,
                params,
                signupAnonymousView,
                signupWithPasswordUseCase,
                uuidProvider,
                passwordValidator);
    }
}
