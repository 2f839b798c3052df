package com.evnevik.domain.stickers.interactors;

import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.messaging.attachment.transfer.TransferStateStore;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.stickers.StickerPathProvider;
import com.evnevik.domain.stickers.StickersRepository;
import com.evnevik.util.files.ImageWriter;

import javax.a.a_2;

/**
 * Holds one holder per InstallStickerPackUseCase dependency and builds the use case from them on
 * demand.
 */
public final class InstallStickerPackUseCaseFactory implements a.a.c_2<InstallStickerPackUseCase> {
	private final a_2<SchedulerProvider> schedulerProvider;
	private final a_2<TransferStateStore> attachmentDownloader;
	private final a_2<MediaPathResolver> attachmentPathProvider;
	private final a_2<StickerPathProvider> stickerPathProvider;
	private final a_2<StickersRepository> stickersRepository;
	private final a_2<ImageWriter> imageConverter;

	@Override
	public Object get() {
		// Every call constructs a new InstallStickerPackUseCase, so each one gets its own
		// stickerPackSubject and reads the sticker root path afresh.
		return this.createInstance();
	}

	public InstallStickerPackUseCaseFactory(a_2<SchedulerProvider> schedulerProvider, a_2<TransferStateStore> attachmentDownloader, a_2<MediaPathResolver> attachmentPathProvider, a_2<StickerPathProvider> stickerPathProvider, a_2<StickersRepository> stickersRepository, a_2<ImageWriter> imageConverter) {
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

	public static InstallStickerPackUseCase newInstance(a_2<SchedulerProvider> schedulerProvider, a_2<TransferStateStore> attachmentDownloader, a_2<MediaPathResolver> attachmentPathProvider, a_2<StickerPathProvider> stickerPathProvider, a_2<StickersRepository> stickersRepository, a_2<ImageWriter> imageConverter) {
		// Arguments are positional and must match the constructor order: scheduler, transfer
		// store, path resolver, sticker paths, repository, image writer. get() is called on each
		// holder here.
		return new InstallStickerPackUseCase((SchedulerProvider)schedulerProvider.get(), (TransferStateStore)attachmentDownloader.get(), (MediaPathResolver)attachmentPathProvider.get(), (StickerPathProvider)stickerPathProvider.get(), (StickersRepository)stickersRepository.get(), (ImageWriter)imageConverter.get());
	}

	public static com.evnevik.domain.stickers.interactors.InstallStickerPackUseCaseFactory create(a_2<SchedulerProvider> schedulerProvider, a_2<TransferStateStore> attachmentDownloader, a_2<MediaPathResolver> attachmentPathProvider, a_2<StickerPathProvider> stickerPathProvider, a_2<StickersRepository> stickersRepository, a_2<ImageWriter> imageConverter) {
		// Only stores the holders. Nothing is built until get() or createInstance() runs.
		return new InstallStickerPackUseCaseFactory(schedulerProvider, attachmentDownloader, attachmentPathProvider, stickerPathProvider, stickersRepository, imageConverter);
	}
}
