/*
 * Exposes the repository's stream of sticker pack install events as a use case without parameters.
 * The repository's Observable is returned unchanged, so its items, completion and errors pass
 * straight through to subscribers.
 */
package com.evnevik.domain.stickers.interactors;

import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.stickers.StickersRepository;

import io.reactivex.Observable;

public final class GetStickerPackUpdatesUseCase extends SingleUseCase<StickersRepository.StickerPackInstallEvent> {

    private final StickersRepository stickersRepository;

    public GetStickerPackUpdatesUseCase(SchedulerProvider schedulerProvider, StickersRepository stickersRepository) {
        super(schedulerProvider);
        this.stickersRepository = stickersRepository;
    }

    @Override
    protected Observable<StickersRepository.StickerPackInstallEvent> buildObservable() {
        return stickersRepository.observeInstallEvents();
    }
}
