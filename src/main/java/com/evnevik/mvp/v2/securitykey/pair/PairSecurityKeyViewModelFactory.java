/*
 * Dagger factory that builds a new PairSecurityKeyViewModel on every get(). create wraps the three
 * providers without resolving them. newInstance calls each provider's get() in constructor order
 * (session use case, upload use case, label source), so each view model receives whatever
 * instances those providers hand out at that moment.
 */
package com.evnevik.mvp.v2.securitykey.pair;

import com.evnevik.domain.label.Labeled;
import com.evnevik.domain.profile.upload.KeySessionUseCase;
import com.evnevik.domain.profile.upload.ProfileUploadUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PairSecurityKeyViewModelFactory implements Factory<PairSecurityKeyViewModel> {
    private final Provider<KeySessionUseCase> setupUseCaseProvider;
    private final Provider<ProfileUploadUseCase> signupUseCaseProvider;
    private final Provider<Labeled> uuidProviderProvider;


    public PairSecurityKeyViewModelFactory( Provider<KeySessionUseCase> setupUseCaseProvider,
                                            Provider<ProfileUploadUseCase> signupUseCaseProvider,
                                            Provider<Labeled> uuidProviderProvider) {

        this.setupUseCaseProvider = setupUseCaseProvider;
        this.signupUseCaseProvider = signupUseCaseProvider;
        this.uuidProviderProvider = uuidProviderProvider;
    }

    /**
     * Delegates to the static newInstance so instance and static creation share one code path.
     */
    public PairSecurityKeyViewModel createViewModel() {
        return newInstance(setupUseCaseProvider, signupUseCaseProvider, uuidProviderProvider);
    }


    /**
     * Calls get() on all three providers each time; if a provider returns a fresh object per call,
     * no two view models share collaborators.
     */
    public static PairSecurityKeyViewModel newInstance(Provider<KeySessionUseCase> setupUseCaseProvider,
                                                       Provider<ProfileUploadUseCase> signupUseCaseProvider,
                                                       Provider<Labeled> uuidProviderProvider) {
        return new PairSecurityKeyViewModel(
                setupUseCaseProvider.get(),
                signupUseCaseProvider.get(),
                uuidProviderProvider.get());
    }

    /**
     * Only stores the providers, so building the factory has no side effects until get() is
     * called.
     */
    public static PairSecurityKeyViewModelFactory create(Provider<KeySessionUseCase> setupUseCaseProvider,
                                                        Provider<ProfileUploadUseCase> signupUseCaseProvider,
                                                        Provider<Labeled> uuidProviderProvider) {
        return new PairSecurityKeyViewModelFactory(setupUseCaseProvider, signupUseCaseProvider, uuidProviderProvider);
    }

    /**
     * Factory contract entry point; each call yields a distinct view model.
     */
    @Override
    public PairSecurityKeyViewModel get() {
        return createViewModel();
    }
}
