/*
 * Builds VerifyPhoneNumberPresenter from five providers: the view, the screen args, the one-time
 * password use case, the upload use case and the error message mapper. Each get resolves every
 * provider again and constructs a new presenter, so nothing is shared between calls unless a
 * provider itself reuses instances. create and the static providePresenter give the same
 * construction without keeping a factory.
 */
package com.evnevik.mvp.login.verifyphonenumber.presenter;

import com.evnevik.domain.auth.otp.usecase.RequestOneTimePasswordUseCase;
import com.evnevik.domain.upload.usecase.UploadAttachmentUseCase;
import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.mvp.screen.args.ScreenArgs;
import com.evnevik.mvp.verify.view.VerifyCodeView;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VerifyPhoneNumberPresenterFactory implements Factory<VerifyPhoneNumberPresenter> {

    /**
     * Providers are held rather than values, so each presenter receives whatever the providers
     * supply at the moment get runs.
     */
    private final Provider<VerifyCodeView> viewProvider;
    private final Provider<ScreenArgs> paramsProvider;
    private final Provider<RequestOneTimePasswordUseCase> useCaseProvider;
    private final Provider<UploadAttachmentUseCase> activationUseCaseProvider;
    private final Provider<ErrorMessageMapper> errorMessageMapperProvider;

    public VerifyPhoneNumberPresenterFactory(Provider<VerifyCodeView> viewProvider, Provider<ScreenArgs> paramsProvider, Provider<RequestOneTimePasswordUseCase> useCaseProvider, Provider<UploadAttachmentUseCase> activationUseCaseProvider, Provider<ErrorMessageMapper> errorMessageMapperProvider) {
        this.viewProvider = viewProvider;
        this.paramsProvider = paramsProvider;
        this.useCaseProvider = useCaseProvider;
        this.activationUseCaseProvider = activationUseCaseProvider;
        this.errorMessageMapperProvider = errorMessageMapperProvider;
    }

    @Override
    public VerifyPhoneNumberPresenter get() {
        return providePresenter(viewProvider, paramsProvider, useCaseProvider, activationUseCaseProvider, errorMessageMapperProvider);
    }

    public static VerifyPhoneNumberPresenter providePresenter(Provider<VerifyCodeView> viewProvider,
                                                              Provider<ScreenArgs> paramsProvider,
                                                              Provider<RequestOneTimePasswordUseCase> useCaseProvider, Provider<UploadAttachmentUseCase> activationUseCaseProvider, Provider<ErrorMessageMapper> errorMessageMapperProvider) {
        // Providers are resolved left to right in the presenter's constructor order, so one that
        // throws stops construction before the later ones are called.
        return new VerifyPhoneNumberPresenter(viewProvider.get(),
                paramsProvider.get(), useCaseProvider.get(), activationUseCaseProvider.get(), errorMessageMapperProvider.get());
    }

    public static VerifyPhoneNumberPresenterFactory create(Provider<VerifyCodeView> viewProvider, Provider<ScreenArgs> paramsProvider, Provider<RequestOneTimePasswordUseCase> useCaseProvider, Provider<UploadAttachmentUseCase> activationUseCaseProvider, Provider<ErrorMessageMapper> errorMessageMapperProvider) {
        return new VerifyPhoneNumberPresenterFactory(viewProvider, paramsProvider, useCaseProvider, activationUseCaseProvider, errorMessageMapperProvider);
    }
}
