/*
 * Builds AvatarUpdateUseCase instances for Dagger from three providers. create wraps the providers
 * in a factory, and get goes through createInstance and newInstance to pull a scheduler provider,
 * an AvatarUploader and a ProfileRepository into a new use case. Each get asks every provider
 * again, so whether dependencies are shared depends on how those providers are scoped.
 */
package com.evnevik.domain.profile.usecase;

import com.evnevik.domain.repository.ProfileRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AvatarUpdateUseCaseFactory implements Factory<AvatarUpdateUseCase> {
    private final Provider<SchedulerProvider> schedulerProvider;
    /**
     * Supplies the AvatarUploader passed as the use case's second constructor argument.
     */
    private final Provider<AvatarUploader> updateParamsProvider;
    private final Provider<ProfileRepository> profileRepositoryProvider;

    public AvatarUpdateUseCase createInstance() {
        return newInstance(schedulerProvider, updateParamsProvider, profileRepositoryProvider);
    }

    public AvatarUpdateUseCaseFactory(Provider<SchedulerProvider> schedulerProvider, Provider<AvatarUploader> updateParamsProvider, Provider<ProfileRepository> profileRepositoryProvider) {
        this.schedulerProvider = schedulerProvider;
        this.updateParamsProvider = updateParamsProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
    }

    @Override
    public AvatarUpdateUseCase get() {
        return createInstance();
    }

    /**
     * Calls get on each provider once per call, in constructor argument order.
     */
    public static AvatarUpdateUseCase newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<AvatarUploader> updateParamsProvider, Provider<ProfileRepository> profileRepositoryProvider) {
        return new AvatarUpdateUseCase(schedulerProvider.get(), updateParamsProvider.get(), profileRepositoryProvider.get());
    }

    public static AvatarUpdateUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<AvatarUploader> updateParamsProvider, Provider<ProfileRepository> profileRepositoryProvider) {
        return new AvatarUpdateUseCaseFactory(schedulerProvider, updateParamsProvider, profileRepositoryProvider);
    }
}
