/*
 * Dagger factory for ProfileLogoutLogic. create keeps providers for the AccountRepository, the
 * ProfileComponentRegistry and the LogFilePathProvider. get builds a new logic object through
 * createInstance and newInstance from whatever those providers return at that moment. No provider
 * is queried until get is called, so building the factory never touches the dependencies.
 */
package com.evnevik.domain.profile.usecase;

import com.evnevik.domain.account.AccountRepository;
import com.evnevik.profile.component.ProfileComponentRegistry;
import com.evnevik.util.logging.LogFilePathProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileLogoutLogicFactory implements Factory<ProfileLogoutLogic> {
    private final Provider<AccountRepository> profileMetaDataRepositoryProvider;
    private final Provider<ProfileComponentRegistry> perProfileComponentsHolderProvider;
    private final Provider<LogFilePathProvider> logFilePathProviderProvider;

    public ProfileLogoutLogic createInstance() {
        return newInstance(profileMetaDataRepositoryProvider, perProfileComponentsHolderProvider, logFilePathProviderProvider);
    }

    public ProfileLogoutLogicFactory(Provider<AccountRepository> profileMetaDataRepositoryProvider, Provider<ProfileComponentRegistry> perProfileComponentsHolderProvider, Provider<LogFilePathProvider> logFilePathProviderProvider) {
        this.profileMetaDataRepositoryProvider = profileMetaDataRepositoryProvider;
        this.perProfileComponentsHolderProvider = perProfileComponentsHolderProvider;
        this.logFilePathProviderProvider = logFilePathProviderProvider;
    }

    @Override
    public ProfileLogoutLogic get() {
        return createInstance();
    }

    /**
     * The logic constructor rejects null from any provider through an Intrinsics check, so a
     * provider yielding null fails here rather than during logout.
     */
    public static ProfileLogoutLogic newInstance(Provider<AccountRepository> profileMetaDataRepositoryProvider, Provider<ProfileComponentRegistry> perProfileComponentsHolderProvider, Provider<LogFilePathProvider> logFilePathProviderProvider) {
        return new ProfileLogoutLogic(profileMetaDataRepositoryProvider.get(), perProfileComponentsHolderProvider.get(), logFilePathProviderProvider.get());
    }

    public static ProfileLogoutLogicFactory create(Provider<AccountRepository> profileMetaDataRepositoryProvider, Provider<ProfileComponentRegistry> perProfileComponentsHolderProvider, Provider<LogFilePathProvider> logFilePathProviderProvider) {
        return new ProfileLogoutLogicFactory(profileMetaDataRepositoryProvider, perProfileComponentsHolderProvider, logFilePathProviderProvider);
    }
}
