/*
 * Builds AddStickerPackUseCase instances for Dagger from a provider of SchedulerProvider and a
 * provider of StickersRepository. create stores the two providers, get delegates to
 * createInstance, and newInstance asks each provider for its value and calls the use case
 * constructor with them. Nothing is cached here, so each get call asks both providers again and
 * returns a new use case.
 */
package com.evnevik.domain.stickers.interactors;

import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.stickers.StickersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddStickerPackUseCaseFactory implements Factory<AddStickerPackUseCase> {

    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<StickersRepository> stickersRepositoryProvider;

    public AddStickerPackUseCaseFactory(Provider<SchedulerProvider> schedulerProviderProvider,
                                        Provider<StickersRepository> stickersRepositoryProvider) {
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.stickersRepositoryProvider = stickersRepositoryProvider;
    }

    @Override
    public AddStickerPackUseCase get() {
        return createInstance();
    }

    public AddStickerPackUseCase createInstance() {
        // Passes the stored providers rather than resolved values, so resolution happens inside
        // newInstance at the moment of each call.
        return newInstance(schedulerProviderProvider, stickersRepositoryProvider);
    }

    public static AddStickerPackUseCase newInstance(Provider<SchedulerProvider> schedulerProviderProvider,
                                                    Provider<StickersRepository> stickersRepositoryProvider) {
        return new AddStickerPackUseCase(schedulerProviderProvider.get(), stickersRepositoryProvider.get());
    }

    /**
     * Only wraps the providers; no dependency is resolved until get is called.
     */
    public static AddStickerPackUseCaseFactory create(Provider<SchedulerProvider> schedulerProviderProvider,
                                                      Provider<StickersRepository> stickersRepositoryProvider) {
        return new AddStickerPackUseCaseFactory(schedulerProviderProvider, stickersRepositoryProvider);
    }
}
