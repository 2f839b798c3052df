/*
 * Builds InstallStickerPackUseCase instances for Dagger from six providers: the scheduler
 * provider, transfer state store, media path resolver, sticker path provider, stickers repository
 * and image writer. get goes through createInstance to the static newInstance, which resolves
 * every provider and calls the use case constructor in that order. The static create builds the
 * factory itself and resolves nothing.
 */
package com.evnevik.domain.stickers.interactors;

import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.messaging.attachment.transfer.TransferStateStore;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.stickers.StickerPathProvider;
import com.evnevik.domain.stickers.StickersRepository;
import com.evnevik.util.files.ImageWriter;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class InstallStickerPackUseCaseFactory implements Factory<InstallStickerPackUseCase> {
	private final Provider<SchedulerProvider> schedulerProvider;
	private final Provider<TransferStateStore> attachmentDownloader;
	private final Provider<MediaPathResolver> attachmentPathProvider;
	private final Provider<StickerPathProvider> stickerPathProvider;
	private final Provider<StickersRepository> stickersRepository;
	/**
	 * Every field is read only by createInstance, which passes them on in declaration order.
	 */
	private final Provider<ImageWriter> imageConverter;

	@Override
	public InstallStickerPackUseCase get() {
		// Each call resolves all six providers again and returns a new use case, so each caller
		// gets its own subject and listener state.
		return this.createInstance();
	}

	public InstallStickerPackUseCaseFactory(Provider<SchedulerProvider> schedulerProvider, Provider<TransferStateStore> attachmentDownloader, Provider<MediaPathResolver> attachmentPathProvider, Provider<StickerPathProvider> stickerPathProvider, Provider<StickersRepository> stickersRepository, Provider<ImageWriter> imageConverter) {
		super();
		this.schedulerProvider = schedulerProvider;
		this.attachmentDownloader = attachmentDownloader;
		this.attachmentPathProvider = attachmentPathProvider;
		this.stickerPathProvider = stickerPathProvider;
		this.stickersRepository = stickersRepository;
		this.imageConverter = imageConverter;
	}

	public InstallStickerPackUseCase createInstance() {
		return newInstance(this.schedulerProvider, this.attachmentDownloader, this.attachmentPathProvider, this.stickerPathProvider, this.stickersRepository, this.imageConverter);
	}

	public static InstallStickerPackUseCase newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<TransferStateStore> attachmentDownloader, Provider<MediaPathResolver> attachmentPathProvider, Provider<StickerPathProvider> stickerPathProvider, Provider<StickersRepository> stickersRepository, Provider<ImageWriter> imageConverter) {
		// The constructor reads getStickersRootPath from the resolved path provider right away and
		// null-checks every argument, so a provider that yields null makes construction fail.
		return new InstallStickerPackUseCase((SchedulerProvider)schedulerProvider.get(), (TransferStateStore)attachmentDownloader.get(), (MediaPathResolver)attachmentPathProvider.get(), (StickerPathProvider)stickerPathProvider.get(), (StickersRepository)stickersRepository.get(), (ImageWriter)imageConverter.get());
	}

	public static com.evnevik.domain.stickers.interactors.InstallStickerPackUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<TransferStateStore> attachmentDownloader, Provider<MediaPathResolver> attachmentPathProvider, Provider<StickerPathProvider> stickerPathProvider, Provider<StickersRepository> stickersRepository, Provider<ImageWriter> imageConverter) {
		// Only stores the providers; none of them is asked for a value until get is called.
		return new InstallStickerPackUseCaseFactory(schedulerProvider, attachmentDownloader, attachmentPathProvider, stickerPathProvider, stickersRepository, imageConverter);
	}
}
