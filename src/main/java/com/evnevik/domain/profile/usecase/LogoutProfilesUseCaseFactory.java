/*
 * Builds LogoutProfilesUseCase instances for Dagger from three providers. create() and the
 * constructor only store the providers. get() goes through createInstance to newInstance, which
 * reads each provider and calls the use case constructor.
 */
package com.evnevik.domain.profile.usecase;

import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory. Each get() resolves all three providers afresh and builds a new LogoutProfilesUseCase,
 * so nothing is cached here.
 */
public final class LogoutProfilesUseCaseFactory implements Factory<LogoutProfilesUseCase> {
    private final Provider<ProfileLogoutLogic> profileLogoutLogicProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<AccountRepository> profileMetaDataRepositoryProvider;

    /**
     * Passes the stored providers in the order newInstance expects: scheduler, logout logic,
     * repository. This differs from the order in which the fields are declared.
     */
    public LogoutProfilesUseCase createInstance() {
        return newInstance(schedulerProvider, profileLogoutLogicProvider, profileMetaDataRepositoryProvider);
    }

    /**
     * The parameter order matches create and newInstance. The three Provider types differ, so
     * passing two of them in swapped positions fails to compile.
     */
    public LogoutProfilesUseCaseFactory(Provider<SchedulerProvider> schedulerProvider, Provider<ProfileLogoutLogic> profileLogoutLogicProvider, Provider<AccountRepository> profileMetaDataRepositoryProvider) {
        this.schedulerProvider = schedulerProvider;
        this.profileLogoutLogicProvider = profileLogoutLogicProvider;
        this.profileMetaDataRepositoryProvider = profileMetaDataRepositoryProvider;
    }

    /**
     * This method caches nothing itself. Any scoping comes from whatever wraps the factory.
     */
    @Override
    public LogoutProfilesUseCase get() {
        return createInstance();
    }

    /**
     * Providers are read in the constructor's argument order: scheduler, logout logic, then
     * account repository.
     */
    public static LogoutProfilesUseCase newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<ProfileLogoutLogic> profileLogoutLogicProvider, Provider<AccountRepository> profileMetaDataRepositoryProvider) {
        // If a provider throws, construction stops at that provider. The use case is built only
        // after all three values have been read.
        return new LogoutProfilesUseCase(schedulerProvider.get(), profileLogoutLogicProvider.get(), profileMetaDataRepositoryProvider.get());
    }

    /**
     * Stores the providers without calling any of them.
     */
    public static LogoutProfilesUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<ProfileLogoutLogic> profileLogoutLogicProvider, Provider<AccountRepository> profileMetaDataRepositoryProvider) {
        return new LogoutProfilesUseCaseFactory(schedulerProvider, profileLogoutLogicProvider, profileMetaDataRepositoryProvider);
    }
}
