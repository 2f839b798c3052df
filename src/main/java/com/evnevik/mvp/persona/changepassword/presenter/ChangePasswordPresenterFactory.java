/*
 * Builds a new ChangePasswordPresenter on every get() by taking one value from each of five
 * providers, in constructor order: view, use case, validator, resource provider, error mapper.
 * Unlike the module-backed factories, it calls the presenter constructor directly and adds no null
 * check, so a null from any provider reaches the presenter as it is. The static provideInstance
 * and create let callers build a presenter or the factory without going through an instance.
 */
package com.evnevik.mvp.persona.changepassword.presenter;

import com.evnevik.domain.common.ErrorMessageMapper;
import com.evnevik.domain.profile.usecase.ChangePasswordUseCase;
import com.evnevik.domain.validation.PasswordValidator;
import com.evnevik.mvp.persona.changepassword.view.ChangePasswordView;
import com.evnevik.util.android.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordPresenterFactory implements Factory<ChangePasswordPresenter> {
    private final Provider<ChangePasswordView> viewProvider;
    private final Provider<ChangePasswordUseCase> changePasswordUseCaseProvider;
    private final Provider<PasswordValidator> validatorProvider;
    private final Provider<ResourceProvider> resourcesProvider;
    private final Provider<ErrorMessageMapper> errorMessageProviderProvider;

    public ChangePasswordPresenterFactory(
            Provider<ChangePasswordView> viewProvider,
            Provider<ChangePasswordUseCase> changePasswordUseCaseProvider,
            Provider<PasswordValidator> validatorProvider, Provider<ResourceProvider> resourcesProvider,
            Provider<ErrorMessageMapper> errorMessageProviderProvider
    ) {
        this.viewProvider = viewProvider;
        this.changePasswordUseCaseProvider = changePasswordUseCaseProvider;
        this.validatorProvider = validatorProvider;
        this.resourcesProvider = resourcesProvider;
        this.errorMessageProviderProvider = errorMessageProviderProvider;
    }

    @Override
    public ChangePasswordPresenter get() {
        // Delegates to the static provideInstance with the stored providers, so the instance path
        // and the static path build presenters the same way.
        return provideInstance(viewProvider, changePasswordUseCaseProvider, validatorProvider, resourcesProvider, errorMessageProviderProvider);
    }

    public static ChangePasswordPresenter provideInstance(
            Provider<ChangePasswordView> viewProvider,
            Provider<ChangePasswordUseCase> changePasswordUseCaseProvider,
            Provider<PasswordValidator> validatorProvider, Provider<ResourceProvider> resourcesProvider,
            Provider<ErrorMessageMapper> errorMessageProviderProvider
    ) {
        // Each provider is called once per presenter, left to right, matching the constructor's
        // parameter order.
        return new ChangePasswordPresenter(viewProvider.get(), changePasswordUseCaseProvider.get(), validatorProvider.get(), resourcesProvider.get(), errorMessageProviderProvider.get());
    }

    public static ChangePasswordPresenterFactory create(
            Provider<ChangePasswordView> viewProvider,
            Provider<ChangePasswordUseCase> changePasswordUseCaseProvider,
            Provider<PasswordValidator> validatorProvider, Provider<ResourceProvider> resourcesProvider,
            Provider<ErrorMessageMapper> errorMessageProviderProvider
    ) {
        // Equivalent to the constructor; no provider is called until get() runs.
        return new ChangePasswordPresenterFactory(viewProvider, changePasswordUseCaseProvider, validatorProvider, resourcesProvider, errorMessageProviderProvider);
    }

}
