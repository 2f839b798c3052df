/*
 * Builds CheckAnyStickerPackAvailable instances for Dagger from a scheduler provider and a
 * stickers repository provider. get goes through createInstance to the static newInstance, which
 * resolves both providers and calls the use case constructor. The static create builds the factory
 * without resolving anything.
 */
package com.evnevik.domain.stickers.interactors;

import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.stickers.StickersRepository;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class CheckAnyStickerPackAvailableFactory implements Factory<CheckAnyStickerPackAvailable> {
	private final Provider<SchedulerProvider> schedulerProvider;
	private final Provider<StickersRepository> stickersRepository;

	@Override
	public CheckAnyStickerPackAvailable get() {
		// Each call resolves both providers again and returns a new use case.
		return this.createInstance();
	}

	public CheckAnyStickerPackAvailableFactory(Provider<SchedulerProvider> schedulerProvider, Provider<StickersRepository> stickersRepository) {
		super();
		this.schedulerProvider = schedulerProvider;
		this.stickersRepository = stickersRepository;
	}

	public CheckAnyStickerPackAvailable createInstance() {
		return newInstance(this.schedulerProvider, this.stickersRepository);
	}

	public static CheckAnyStickerPackAvailable newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<StickersRepository> stickersRepository) {
		// The scheduler comes first and the repository second, matching the constructor; a
		// provider that yields null fails that constructor's null checks.
		return new CheckAnyStickerPackAvailable((SchedulerProvider)schedulerProvider.get(), (StickersRepository)stickersRepository.get());
	}

	public static CheckAnyStickerPackAvailableFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<StickersRepository> stickersRepository) {
		return new CheckAnyStickerPackAvailableFactory(schedulerProvider, stickersRepository);
	}
}
