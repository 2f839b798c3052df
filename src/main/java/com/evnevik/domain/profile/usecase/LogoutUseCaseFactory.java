package com.evnevik.domain.profile.usecase;

import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;

/**
 * Dagger factory. Each get() resolves all three providers afresh and builds a new LogoutUseCase,
 * so nothing is cached here.
 */
public final class LogoutUseCaseFactory implements Factory<LogoutUseCase> {
    private final javax.inject.Provider<ProfileLogoutLogic> profileLogoutLogicProvider;
    private final javax.inject.Provider<SchedulerProvider> schedulerProvider;
    private final javax.inject.Provider<AccountRepository> profileMetaDataRepositoryProvider;

    public LogoutUseCase createInstance() {
        return newInstance(schedulerProvider, profileLogoutLogicProvider, profileMetaDataRepositoryProvider);
    }

    public LogoutUseCaseFactory(javax.inject.Provider<SchedulerProvider> schedulerProvider, javax.inject.Provider<ProfileLogoutLogic> profileLogoutLogicProvider, javax.inject.Provider<AccountRepository> profileMetaDataRepositoryProvider) {
        this.schedulerProvider = schedulerProvider;
        this.profileLogoutLogicProvider = profileLogoutLogicProvider;
        this.profileMetaDataRepositoryProvider = profileMetaDataRepositoryProvider;
    }

    @Override
    public LogoutUseCase get() {
        return createInstance();
    }

    /**
     * Providers are read in the constructor's argument order: scheduler, logout logic, then
     * account repository.
     */
    public static LogoutUseCase newInstance(javax.inject.Provider<SchedulerProvider> schedulerProvider, javax.inject.Provider<ProfileLogoutLogic> profileLogoutLogicProvider, javax.inject.Provider<AccountRepository> profileMetaDataRepositoryProvider) {
        return new LogoutUseCase(schedulerProvider.get(), profileLogoutLogicProvider.get(), profileMetaDataRepositoryProvider.get());
    }

    public static LogoutUseCaseFactory create(javax.inject.Provider<SchedulerProvider> schedulerProvider, javax.inject.Provider<ProfileLogoutLogic> profileLogoutLogicProvider, javax.inject.Provider<AccountRepository> profileMetaDataRepositoryProvider) {
        return new LogoutUseCaseFactory(schedulerProvider, profileLogoutLogicProvider, profileMetaDataRepositoryProvider);
    }
}
