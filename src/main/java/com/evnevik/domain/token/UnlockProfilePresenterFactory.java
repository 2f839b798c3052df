/*
 * A Dagger factory for UnlockProfilePresenter that holds Providers for the Context and the two use
 * cases. get() forwards to the static provideInstance, which resolves all three Providers at that
 * moment and builds a new presenter from their values. create() wraps the Providers without
 * resolving them. Each get() returns a separate presenter; whether its use cases are shared with
 * other objects depends on how the Providers are scoped.
 */
package com.evnevik.domain.token;

import android.content.Context;

import com.evnevik.domain.session.InitSecureProfileUseCase;
import com.evnevik.domain.session.UnlockSecurityKeyUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnlockProfilePresenterFactory implements Factory<UnlockProfilePresenter> {

    /**
     * Providers are stored as they are; none is read until a presenter is requested.
     */
    private final Provider<Context> contextProvider;
    private final Provider<UnlockSecurityKeyUseCase> unlockSecurityKeyUseCaseProvider;
    private final Provider<InitSecureProfileUseCase> initSecureProfileUseCaseProvider;

    public UnlockProfilePresenterFactory(Provider<Context> contextProvider,
                                         Provider<UnlockSecurityKeyUseCase> unlockSecurityKeyUseCaseProvider,
                                         Provider<InitSecureProfileUseCase> initSecureProfileUseCaseProvider) {
        this.contextProvider = contextProvider;
        this.unlockSecurityKeyUseCaseProvider = unlockSecurityKeyUseCaseProvider;
        this.initSecureProfileUseCaseProvider = initSecureProfileUseCaseProvider;
    }

    @Override
    public UnlockProfilePresenter get() {
        // Delegates with its own fields, so both construction paths yield identical wiring.
        return provideInstance(contextProvider, unlockSecurityKeyUseCaseProvider, initSecureProfileUseCaseProvider);
    }

    public static UnlockProfilePresenter provideInstance(Provider<Context> contextProvider,
                                                         Provider<UnlockSecurityKeyUseCase> unlockSecurityKeyUseCaseProvider,
                                                         Provider<InitSecureProfileUseCase> initSecureProfileUseCaseProvider) {
        // Resolution follows constructor-argument order. A null from any Provider fails the
        // presenter's parameter check before anything else happens.
        return new UnlockProfilePresenter(contextProvider.get(), unlockSecurityKeyUseCaseProvider.get(), initSecureProfileUseCaseProvider.get());
    }

    public static UnlockProfilePresenterFactory create(Provider<Context> contextProvider,
                                                       Provider<UnlockSecurityKeyUseCase> unlockSecurityKeyUseCaseProvider,
                                                       Provider<InitSecureProfileUseCase> initSecureProfileUseCaseProvider) {
        // Static construction entry point that only stores the three Providers in a new factory.
        return new UnlockProfilePresenterFactory(contextProvider, unlockSecurityKeyUseCaseProvider, initSecureProfileUseCaseProvider);
    }
}
