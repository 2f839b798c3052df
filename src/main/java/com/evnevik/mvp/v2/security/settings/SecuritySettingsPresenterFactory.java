/*
 * Builds a SecuritySettingsPresenter from a PreloadAppLockUseCase and a FingerprintChecker. get
 * and createInstance both go through newInstance, which asks each provider for a value on every
 * call, so every call returns a new presenter.
 */
package com.evnevik.mvp.v2.security.settings;

import com.evnevik.domain.passcode.FingerprintChecker;
import com.evnevik.domain.applock.preload.PreloadAppLockUseCase;

public final class SecuritySettingsPresenterFactory implements dagger.internal.Factory<SecuritySettingsPresenter> {
    private final javax.inject.Provider<PreloadAppLockUseCase> preloadStoreProvider;
    private final javax.inject.Provider<FingerprintChecker> fingerprintProvider;

    public SecuritySettingsPresenterFactory(javax.inject.Provider<PreloadAppLockUseCase> preloadStoreProvider, javax.inject.Provider<FingerprintChecker> fingerprintProvider) {
        this.preloadStoreProvider = preloadStoreProvider;
        this.fingerprintProvider = fingerprintProvider;
    }

    @Override
    public SecuritySettingsPresenter get() {
        return newInstance(preloadStoreProvider, fingerprintProvider);
    }

    public SecuritySettingsPresenter createInstance() {
        return newInstance(preloadStoreProvider, fingerprintProvider);
    }

    /**
     * The checker is used at once in the presenter's constructor to decide fingerprint visibility,
     * so the provider must hand out a usable FingerprintChecker at this point.
     */
    public static SecuritySettingsPresenter newInstance(javax.inject.Provider<PreloadAppLockUseCase> preloadStoreProvider, javax.inject.Provider<FingerprintChecker> fingerprintProvider) {
        return new SecuritySettingsPresenter(preloadStoreProvider.get(), fingerprintProvider.get());
    }

    /**
     * Only wraps the providers; nothing is resolved until get or createInstance runs.
     */
    public static SecuritySettingsPresenterFactory create(javax.inject.Provider<PreloadAppLockUseCase> preloadStoreProvider, javax.inject.Provider<FingerprintChecker> fingerprintProvider) {
        return new SecuritySettingsPresenterFactory(preloadStoreProvider, fingerprintProvider);
    }
}
