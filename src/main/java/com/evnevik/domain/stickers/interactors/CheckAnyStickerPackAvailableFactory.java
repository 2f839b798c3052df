package com.evnevik.domain.stickers.interactors;

import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.stickers.StickersRepository;

import javax.a.a_2;

public final class CheckAnyStickerPackAvailableFactory implements a.a.c_2<CheckAnyStickerPackAvailable> {
	private final a_2<SchedulerProvider> schedulerProvider;
	private final a_2<StickersRepository> stickersRepository;

	@Override
	public Object get() {
		// Each call builds a new CheckAnyStickerPackAvailable and calls get() on both holders at
		// that moment, not when the factory was made.
		return this.createInstance();
	}

	public CheckAnyStickerPackAvailableFactory(a_2<SchedulerProvider> schedulerProvider, a_2<StickersRepository> stickersRepository) {
		super();
		this.schedulerProvider = schedulerProvider;
		this.stickersRepository = stickersRepository;
	}

	public CheckAnyStickerPackAvailable createInstance() {
		return newInstance(this.schedulerProvider, this.stickersRepository);
	}

	public static CheckAnyStickerPackAvailable newInstance(a_2<SchedulerProvider> schedulerProvider, a_2<StickersRepository> stickersRepository) {
		// Arguments must stay in the constructor's order: scheduler provider first, repository
		// second.
		return new CheckAnyStickerPackAvailable((SchedulerProvider)schedulerProvider.get(), (StickersRepository)stickersRepository.get());
	}

	public static CheckAnyStickerPackAvailableFactory create(a_2<SchedulerProvider> schedulerProvider, a_2<StickersRepository> stickersRepository) {
		return new CheckAnyStickerPackAvailableFactory(schedulerProvider, stickersRepository);
	}
}
