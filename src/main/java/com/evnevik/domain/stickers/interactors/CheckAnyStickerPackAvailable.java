/*
 * Reports whether any sticker pack is available. It adapts the repository's Single<Boolean> into
 * the Observable that the SingleUseCase base class builds from, and scheduling comes from the
 * SchedulerProvider passed to the base constructor.
 */
package com.evnevik.domain.stickers.interactors;

import io.reactivex.Observable;

import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.stickers.StickersRepository;

import kotlin.jvm.internal.Intrinsics;

public final class CheckAnyStickerPackAvailable extends SingleUseCase<Boolean> {
	private final StickersRepository stickersRepository;

	@Override
	protected Observable<Boolean> buildObservable() {
		// Because the value comes from a Single, the stream emits one Boolean and then completes.
		Observable<Boolean> observable = this.stickersRepository.anyStickerPackAvailable().toObservable();
		Intrinsics.checkExpressionValueIsNotNull(observable, "stickersRepository.anySt\u2026vailable().toObservable()");
		return observable;
	}

	public CheckAnyStickerPackAvailable(SchedulerProvider schedulerProvider, StickersRepository stickersRepository) {
		// super receives schedulerProvider before the null checks below run.
		super(schedulerProvider);
		Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
		Intrinsics.checkParameterIsNotNull(stickersRepository, "stickersRepository");
		this.stickersRepository = stickersRepository;
	}
}
