/*
 * Dagger factory for ProfileMetaDataUpdater. create stores a provider of AccountRepository, and
 * each get goes through createInstance and newInstance to build a new updater around whatever the
 * provider returns then.
 */
package com.evnevik.domain.profile.usecase;

import com.evnevik.domain.account.AccountRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileMetaDataUpdaterFactory implements Factory<ProfileMetaDataUpdater> {
    private final Provider<AccountRepository> profileMetaDataRepositoryProvider;

    public ProfileMetaDataUpdater createInstance() {
        return newInstance(profileMetaDataRepositoryProvider);
    }

    public ProfileMetaDataUpdaterFactory(Provider<AccountRepository> profileMetaDataRepositoryProvider) {
        this.profileMetaDataRepositoryProvider = profileMetaDataRepositoryProvider;
    }

    @Override
    public ProfileMetaDataUpdater get() {
        return createInstance();
    }

    /**
     * Queries the provider on every call; the updater does not check for null, so a null
     * repository fails only when updateMetaData runs.
     */
    public static ProfileMetaDataUpdater newInstance(Provider<AccountRepository> profileMetaDataRepositoryProvider) {
        return new ProfileMetaDataUpdater(profileMetaDataRepositoryProvider.get());
    }

    public static ProfileMetaDataUpdaterFactory create(Provider<AccountRepository> profileMetaDataRepositoryProvider) {
        return new ProfileMetaDataUpdaterFactory(profileMetaDataRepositoryProvider);
    }
}
