/*
 * Dagger factory for the use case that removes a sticker pack's files. get() delegates to
 * createInstance, which calls newInstance, and newInstance is where the providers are read and the
 * constructor runs. The use case reads both sticker base paths in its constructor, so each get()
 * uses the paths the path provider reports at that moment.
 */
package com.evnevik.domain.stickers.interactors;

import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.stickers.StickerPathProvider;
import com.evnevik.domain.stickers.StickersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for RemoveStickerPackFilesUseCase. Every get() builds a new use case.
 */
public final class RemoveStickerPackFilesUseCaseFactory implements Factory<RemoveStickerPackFilesUseCase> {

    /**
     * The three providers are kept for the factory's whole lifetime and passed on unchanged to
     * newInstance.
     */
    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<StickersRepository> stickersRepositoryProvider;
    private final Provider<StickerPathProvider> stickerPathProviderProvider;

    /**
     * The parameter order matches create and newInstance. The three Provider types differ, so
     * passing two of them in swapped positions fails to compile.
     */
    public RemoveStickerPackFilesUseCaseFactory(Provider<SchedulerProvider> schedulerProviderProvider,
                                             Provider<StickersRepository> stickersRepositoryProvider,
                                             Provider<StickerPathProvider> stickerPathProviderProvider) {
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.stickersRepositoryProvider = stickersRepositoryProvider;
        this.stickerPathProviderProvider = stickerPathProviderProvider;
    }

    /**
     * Keeps no reference to the use case it returns. The factory holds only the providers.
     */
    @Override
    public RemoveStickerPackFilesUseCase get() {
        return createInstance();
    }

    public RemoveStickerPackFilesUseCase createInstance() {
        // All three providers are asked for their values again on each call.
        return newInstance(schedulerProviderProvider, stickersRepositoryProvider, stickerPathProviderProvider);
    }

    public static RemoveStickerPackFilesUseCase newInstance(Provider<SchedulerProvider> schedulerProviderProvider,
                                                         Provider<StickersRepository> stickersRepositoryProvider,
                                                         Provider<StickerPathProvider> stickerPathProviderProvider) {
        // The argument order is scheduler provider, repository, then path provider, matching the
        // constructor.
        return new RemoveStickerPackFilesUseCase(schedulerProviderProvider.get(), stickersRepositoryProvider.get(), stickerPathProviderProvider.get());
    }

    /**
     * Only stores the providers. None of them is called until get() runs.
     */
    public static RemoveStickerPackFilesUseCaseFactory create(Provider<SchedulerProvider> schedulerProviderProvider,
                                                           Provider<StickersRepository> stickersRepositoryProvider,
                                                           Provider<StickerPathProvider> stickerPathProviderProvider) {
        // The factory holds the providers it is given, and nothing is built until get() or
        // createInstance is called.
        return new RemoveStickerPackFilesUseCaseFactory(schedulerProviderProvider, stickersRepositoryProvider, stickerPathProviderProvider);
    }
}
