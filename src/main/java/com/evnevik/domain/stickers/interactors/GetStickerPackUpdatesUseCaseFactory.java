/*
 * Builds GetStickerPackUpdatesUseCase instances for Dagger from a provider of SchedulerProvider
 * and a provider of StickersRepository. create stores the two providers, get delegates to
 * createInstance, and newInstance asks each provider for its value and calls the use case
 * constructor. Nothing is cached here, so each get call asks both providers again and returns a
 * new use case.
 */
package com.evnevik.domain.stickers.interactors;

import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.stickers.StickersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetStickerPackUpdatesUseCaseFactory implements Factory<GetStickerPackUpdatesUseCase> {

    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<StickersRepository> stickersRepositoryProvider;

    public GetStickerPackUpdatesUseCaseFactory(Provider<SchedulerProvider> schedulerProviderProvider,
                                               Provider<StickersRepository> stickersRepositoryProvider) {
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.stickersRepositoryProvider = stickersRepositoryProvider;
    }

    @Override
    public GetStickerPackUpdatesUseCase get() {
        return createInstance();
    }

    public GetStickerPackUpdatesUseCase createInstance() {
        // Passes the stored providers rather than resolved values, so resolution happens inside
        // newInstance at the moment of each call.
        return newInstance(schedulerProviderProvider, stickersRepositoryProvider);
    }

    public static GetStickerPackUpdatesUseCase newInstance(Provider<SchedulerProvider> schedulerProviderProvider,
                                                           Provider<StickersRepository> stickersRepositoryProvider) {
        return new GetStickerPackUpdatesUseCase(schedulerProviderProvider.get(), stickersRepositoryProvider.get());
    }

    /**
     * Only wraps the providers; no dependency is resolved until get is called.
     */
    public static GetStickerPackUpdatesUseCaseFactory create(Provider<SchedulerProvider> schedulerProviderProvider,
                                                             Provider<StickersRepository> stickersRepositoryProvider) {
        return new GetStickerPackUpdatesUseCaseFactory(schedulerProviderProvider, stickersRepositoryProvider);
    }
}
