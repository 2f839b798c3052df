/*
 * Dagger factory producing LogoutUseCase. create stores three providers, and each get goes through
 * createInstance and newInstance to ask them for a scheduler provider, a ProfileLogoutLogic and an
 * AccountRepository, then builds a new use case. Field and parameter order differ from the use
 * case's constructor, and newInstance reorders them into that constructor's order. Whether
 * dependencies are shared across calls depends on the providers.
 */
package com.evnevik.domain.profile.usecase;

import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LogoutUseCaseFactory implements Factory<LogoutUseCase> {
    private final Provider<ProfileLogoutLogic> profileLogoutLogicProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<AccountRepository> profileMetaDataRepositoryProvider;

    public LogoutUseCase createInstance() {
        return newInstance(schedulerProvider, profileLogoutLogicProvider, profileMetaDataRepositoryProvider);
    }

    public LogoutUseCaseFactory(Provider<SchedulerProvider> schedulerProvider, Provider<ProfileLogoutLogic> profileLogoutLogicProvider, Provider<AccountRepository> profileMetaDataRepositoryProvider) {
        this.schedulerProvider = schedulerProvider;
        this.profileLogoutLogicProvider = profileLogoutLogicProvider;
        this.profileMetaDataRepositoryProvider = profileMetaDataRepositoryProvider;
    }

    @Override
    public LogoutUseCase get() {
        return createInstance();
    }

    /**
     * Invokes get on every provider once per call; the use case constructor throws if any provider
     * yields null.
     */
    public static LogoutUseCase newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<ProfileLogoutLogic> profileLogoutLogicProvider, Provider<AccountRepository> profileMetaDataRepositoryProvider) {
        return new LogoutUseCase(schedulerProvider.get(), profileLogoutLogicProvider.get(), profileMetaDataRepositoryProvider.get());
    }

    public static LogoutUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<ProfileLogoutLogic> profileLogoutLogicProvider, Provider<AccountRepository> profileMetaDataRepositoryProvider) {
        return new LogoutUseCaseFactory(schedulerProvider, profileLogoutLogicProvider, profileMetaDataRepositoryProvider);
    }
}
