/*
 * Builds UnzipStickerPacksUseCase instances for Dagger from providers of the scheduler provider,
 * the path provider, the repository, the stream opener and the image writer. create stores the
 * five providers, get delegates to createInstance, and newInstance resolves each provider and
 * calls the use case constructor. Nothing is cached here, so each get call resolves all five
 * providers again and returns a new use case, each with its own map of packs and its own root path
 * read from the path provider.
 */
package com.evnevik.domain.stickers.interactors;

import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.stickers.StickerPathProvider;
import com.evnevik.domain.stickers.StickersRepository;
import com.evnevik.util.android.StreamOpener;
import com.evnevik.util.files.ImageWriter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnzipStickerPacksUseCaseFactory implements Factory<UnzipStickerPacksUseCase> {

    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<StickerPathProvider> stickerPathProviderProvider;
    private final Provider<StickersRepository> stickersRepositoryProvider;
    private final Provider<StreamOpener> assetsProviderProvider;
    private final Provider<ImageWriter> imageConverterProvider;

    public UnzipStickerPacksUseCaseFactory(Provider<SchedulerProvider> schedulerProviderProvider,
                                           Provider<StickerPathProvider> stickerPathProviderProvider,
                                           Provider<StickersRepository> stickersRepositoryProvider,
                                           Provider<StreamOpener> assetsProviderProvider,
                                           Provider<ImageWriter> imageConverterProvider) {
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.stickerPathProviderProvider = stickerPathProviderProvider;
        this.stickersRepositoryProvider = stickersRepositoryProvider;
        this.assetsProviderProvider = assetsProviderProvider;
        this.imageConverterProvider = imageConverterProvider;
    }

    @Override
    public UnzipStickerPacksUseCase get() {
        return createInstance();
    }

    public UnzipStickerPacksUseCase createInstance() {
        // Passes the stored providers rather than resolved values, so resolution happens inside
        // newInstance at the moment of each call.
        return newInstance(schedulerProviderProvider, stickerPathProviderProvider, stickersRepositoryProvider, assetsProviderProvider, imageConverterProvider);
    }

    public static UnzipStickerPacksUseCase newInstance(
            Provider<SchedulerProvider> schedulerProviderProvider,
            Provider<StickerPathProvider> stickerPathProviderProvider,
            Provider<StickersRepository> stickersRepositoryProvider,
            Provider<StreamOpener> assetsProvider,
            Provider<ImageWriter> imageConverterProvider) {
        // The arguments follow the constructor's order: scheduler, path provider, repository,
        // stream opener, image writer. The five types are all distinct, so putting them in the
        // wrong order fails to compile rather than wiring the wrong dependency.
        return new UnzipStickerPacksUseCase(
                schedulerProviderProvider.get(),
                stickerPathProviderProvider.get(),
                stickersRepositoryProvider.get(),
                assetsProvider.get(),
                imageConverterProvider.get());
    }

    public static UnzipStickerPacksUseCaseFactory create(
            Provider<SchedulerProvider> schedulerProviderProvider,
            Provider<StickerPathProvider> stickerPathProviderProvider,
            Provider<StickersRepository> stickersRepositoryProvider,
            Provider<StreamOpener> assetsProviderProvider,
            Provider<ImageWriter> imageConverterProvider) {
        // Only wraps the providers; no dependency is resolved until get is called.
        return new UnzipStickerPacksUseCaseFactory(
                schedulerProviderProvider,
                stickerPathProviderProvider,
                stickersRepositoryProvider,
                assetsProviderProvider,
                imageConverterProvider);
    }
}
