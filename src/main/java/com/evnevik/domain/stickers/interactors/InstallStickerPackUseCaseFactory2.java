package com.evnevik.domain.stickers.interactors;

import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.stickers.StickerPathProvider;
import com.evnevik.domain.stickers.StickersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for InstallStickerPackUseCase2. Every get() builds a new use case.
 */
public final class InstallStickerPackUseCaseFactory2 implements Factory<InstallStickerPackUseCase2> {

    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<StickersRepository> stickersRepositoryProvider;
    private final Provider<StickerPathProvider> stickerPathProviderProvider;

    public InstallStickerPackUseCaseFactory2(Provider<SchedulerProvider> schedulerProviderProvider,
                                             Provider<StickersRepository> stickersRepositoryProvider,
                                             Provider<StickerPathProvider> stickerPathProviderProvider) {
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.stickersRepositoryProvider = stickersRepositoryProvider;
        this.stickerPathProviderProvider = stickerPathProviderProvider;
    }

    @Override
    public InstallStickerPackUseCase2 get() {
        return createInstance();
    }

    public InstallStickerPackUseCase2 createInstance() {
        // All three providers are asked for their values again on each call.
        return newInstance(schedulerProviderProvider, stickersRepositoryProvider, stickerPathProviderProvider);
    }

    public static InstallStickerPackUseCase2 newInstance(Provider<SchedulerProvider> schedulerProviderProvider,
                                                         Provider<StickersRepository> stickersRepositoryProvider,
                                                         Provider<StickerPathProvider> stickerPathProviderProvider) {
        // The argument order is scheduler provider, repository, then path provider, matching the
        // constructor.
        return new InstallStickerPackUseCase2(schedulerProviderProvider.get(), stickersRepositoryProvider.get(), stickerPathProviderProvider.get());
    }

    /**
     * Only stores the providers. None of them is called until get() runs.
     */
    public static InstallStickerPackUseCaseFactory2 create(Provider<SchedulerProvider> schedulerProviderProvider,
                                                           Provider<StickersRepository> stickersRepositoryProvider,
                                                           Provider<StickerPathProvider> stickerPathProviderProvider) {
        return new InstallStickerPackUseCaseFactory2(schedulerProviderProvider, stickersRepositoryProvider, stickerPathProviderProvider);
    }
}
