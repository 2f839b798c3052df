/*
 * Adds the StickerPack it is given through the repository, with the pack as the parameter type and
 * Unit as the result type of the UseCase.
 */
package com.evnevik.domain.stickers.interactors;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.stickers.StickersRepository;
import com.evnevik.domain.sticker.StickerPack;

import io.reactivex.Observable;

import kotlin.Unit;

public final class AddStickerPackUseCase extends UseCase<StickerPack, Unit> {

    private final StickersRepository stickersRepository;

    public AddStickerPackUseCase(SchedulerProvider schedulerProvider, StickersRepository stickersRepository) {
        super(schedulerProvider);
        this.stickersRepository = stickersRepository;
    }

    @Override
    protected Observable<Unit> buildObservable(StickerPack stickerPack) {
        // addStickerPack returns a Completable, so this Observable emits no Unit item, only
        // completion or the repository's error.
        return stickersRepository.addStickerPack(stickerPack).toObservable();
    }
}
