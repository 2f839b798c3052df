/*
 * Loads the installed sticker packs from the repository as a use case without parameters whose
 * result is a list of StickerPack.
 */
package com.evnevik.domain.stickers.interactors;

import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.stickers.StickersRepository;
import com.evnevik.domain.sticker.StickerPack;

import io.reactivex.Observable;

import java.util.List;

public final class GetStickerPacksUseCase extends SingleUseCase<List<StickerPack>> {

    private final StickersRepository stickersRepository;

    public GetStickerPacksUseCase(SchedulerProvider schedulerProvider, StickersRepository stickersRepository) {
        super(schedulerProvider);
        this.stickersRepository = stickersRepository;
    }

    @Override
    protected Observable<List<StickerPack>> buildObservable() {
        // The repository's result is converted with toObservable so that the list reaches
        // subscribers through the Observable type the base class expects.
        return stickersRepository.getInstalledStickerPacks().toObservable();
    }
}
