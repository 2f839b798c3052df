/*
 * Builds a ManageLockViewModel from a PasswordValidator and an AppLockStore. get and
 * createInstance both delegate to newInstance, which pulls a value from each provider on every
 * call, so each call yields a separate view model.
 */
package com.evnevik.mvp.v2.security.manage;

import com.evnevik.domain.passcode.AppLockStore;
import com.evnevik.domain.validation.PasswordValidator;

public final class ManagePresenterFactory implements dagger.internal.Factory<ManageLockViewModel> {
    private final javax.inject.Provider<PasswordValidator> storeProvider;
    private final javax.inject.Provider<AppLockStore> prefsProvider;

    public ManagePresenterFactory(javax.inject.Provider<PasswordValidator> storeProvider, javax.inject.Provider<AppLockStore> prefsProvider) {
        this.storeProvider = storeProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public ManageLockViewModel get() {
        return newInstance(storeProvider, prefsProvider);
    }

    public ManageLockViewModel createInstance() {
        return newInstance(storeProvider, prefsProvider);
    }

    /**
     * Resolves the validator first, then the store, and passes them to the constructor in that
     * order; the fields named storeProvider and prefsProvider hold the validator and the store
     * respectively.
     */
    public static ManageLockViewModel newInstance(javax.inject.Provider<PasswordValidator> storeProvider, javax.inject.Provider<AppLockStore> prefsProvider) {
        return new ManageLockViewModel(storeProvider.get(), prefsProvider.get());
    }

    public static ManagePresenterFactory create(javax.inject.Provider<PasswordValidator> storeProvider, javax.inject.Provider<AppLockStore> prefsProvider) {
        return new ManagePresenterFactory(storeProvider, prefsProvider);
    }
}
