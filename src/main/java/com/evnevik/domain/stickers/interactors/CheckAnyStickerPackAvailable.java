package com.evnevik.domain.stickers.interactors;

import c.a.n;

import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.stickers.StickersRepository;

import e.e.b.j;

/**
 * Takes no input. The answer comes only from StickersRepository.anyStickerPackAvailable.
 */
public final class CheckAnyStickerPackAvailable extends SingleUseCase<Boolean> {
	private final StickersRepository stickersRepository;

	@Override
	protected n<Boolean> clearObservable() {
		// Asks the repository on every call, and this class keeps no result between calls.
		n<Boolean> observable = this.stickersRepository.anyStickerPackAvailable().e();
		j.a(observable, "stickersRepository.anySt\u2026vailable().toObservable()");
		return observable;
	}

	public CheckAnyStickerPackAvailable(SchedulerProvider schedulerProvider, StickersRepository stickersRepository) {
		super(schedulerProvider);
		j.b(schedulerProvider, "schedulerProvider");
		j.b(stickersRepository, "stickersRepository");
		this.stickersRepository = stickersRepository;
	}
}
