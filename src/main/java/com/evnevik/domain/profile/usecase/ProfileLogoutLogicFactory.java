package com.evnevik.domain.profile.usecase;

import com.evnevik.domain.account.AccountRepository;
import com.evnevik.profile.component.ProfileComponentRegistry;
import com.evnevik.util.logging.LogFilePathProvider;

import dagger.internal.Factory;

/**
 * Dagger factory. Each get() resolves all three providers afresh and builds a new
 * ProfileLogoutLogic, so nothing is cached here.
 */
public final class ProfileLogoutLogicFactory implements Factory<ProfileLogoutLogic> {
    private final javax.inject.Provider<AccountRepository> profileMetaDataRepositoryProvider;
    private final javax.inject.Provider<ProfileComponentRegistry> perProfileComponentsHolderProvider;
    private final javax.inject.Provider<LogFilePathProvider> logFilePathProviderProvider;

    public ProfileLogoutLogic createInstance() {
        return newInstance(profileMetaDataRepositoryProvider, perProfileComponentsHolderProvider, logFilePathProviderProvider);
    }

    public ProfileLogoutLogicFactory(javax.inject.Provider<AccountRepository> profileMetaDataRepositoryProvider, javax.inject.Provider<ProfileComponentRegistry> perProfileComponentsHolderProvider, javax.inject.Provider<LogFilePathProvider> logFilePathProviderProvider) {
        this.profileMetaDataRepositoryProvider = profileMetaDataRepositoryProvider;
        this.perProfileComponentsHolderProvider = perProfileComponentsHolderProvider;
        this.logFilePathProviderProvider = logFilePathProviderProvider;
    }

    @Override
    public ProfileLogoutLogic get() {
        return createInstance();
    }

    /**
     * Providers are read in the constructor's argument order: account repository, component
     * registry, then log file path.
     */
    public static ProfileLogoutLogic newInstance(javax.inject.Provider<AccountRepository> profileMetaDataRepositoryProvider, javax.inject.Provider<ProfileComponentRegistry> perProfileComponentsHolderProvider, javax.inject.Provider<LogFilePathProvider> logFilePathProviderProvider) {
        return new ProfileLogoutLogic(profileMetaDataRepositoryProvider.get(), perProfileComponentsHolderProvider.get(), logFilePathProviderProvider.get());
    }

    public static ProfileLogoutLogicFactory create(javax.inject.Provider<AccountRepository> profileMetaDataRepositoryProvider, javax.inject.Provider<ProfileComponentRegistry> perProfileComponentsHolderProvider, javax.inject.Provider<LogFilePathProvider> logFilePathProviderProvider) {
        return new ProfileLogoutLogicFactory(profileMetaDataRepositoryProvider, perProfileComponentsHolderProvider, logFilePathProviderProvider);
    }
}
