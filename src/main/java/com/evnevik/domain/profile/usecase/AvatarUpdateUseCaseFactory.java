package com.evnevik.domain.profile.usecase;

import com.evnevik.domain.repository.ProfileRepository;
import com.evnevik.domain.scheduling.SchedulerProvider;

import dagger.internal.Factory;

/**
 * Dagger factory. Each get() builds a new use case from freshly resolved providers.
 */
public final class AvatarUpdateUseCaseFactory implements Factory<AvatarUpdateUseCase> {
    private final javax.inject.Provider<SchedulerProvider> schedulerProvider;
    /**
     * The field named updateParamsProvider supplies the AvatarUploader argument.
     */
    private final javax.inject.Provider<AvatarUploader> updateParamsProvider;
    private final javax.inject.Provider<ProfileRepository> profileRepositoryProvider;

    public AvatarUpdateUseCase createInstance() {
        return newInstance(schedulerProvider, updateParamsProvider, profileRepositoryProvider);
    }

    public AvatarUpdateUseCaseFactory(javax.inject.Provider<SchedulerProvider> schedulerProvider, javax.inject.Provider<AvatarUploader> updateParamsProvider, javax.inject.Provider<ProfileRepository> profileRepositoryProvider) {
        this.schedulerProvider = schedulerProvider;
        this.updateParamsProvider = updateParamsProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
    }

    @Override
    public AvatarUpdateUseCase get() {
        return createInstance();
    }

    public static AvatarUpdateUseCase newInstance(javax.inject.Provider<SchedulerProvider> schedulerProvider, javax.inject.Provider<AvatarUploader> updateParamsProvider, javax.inject.Provider<ProfileRepository> profileRepositoryProvider) {
        return new AvatarUpdateUseCase(schedulerProvider.get(), updateParamsProvider.get(), profileRepositoryProvider.get());
    }

    public static AvatarUpdateUseCaseFactory create(javax.inject.Provider<SchedulerProvider> schedulerProvider, javax.inject.Provider<AvatarUploader> updateParamsProvider, javax.inject.Provider<ProfileRepository> profileRepositoryProvider) {
        return new AvatarUpdateUseCaseFactory(schedulerProvider, updateParamsProvider, profileRepositoryProvider);
    }
}
