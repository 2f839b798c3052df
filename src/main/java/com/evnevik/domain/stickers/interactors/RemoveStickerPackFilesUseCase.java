/*
 * Deletes the files of a sticker pack, given its id, but only when the repository reports that the
 * pack is not installed. buildObservable first asks isStickerPackInstalled and then either emits
 * Unit at once or runs deleteStickerPackFiles. deleteStickerPackFiles removes the pack's path
 * under each of the two roots that the constructor reads once from the StickerPathProvider.
 */
package com.evnevik.domain.stickers.interactors;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.stickers.StickerPathProvider;
import com.evnevik.domain.stickers.StickersRepository;
import com.evnevik.util.FileUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import kotlin.Unit;

import java.util.concurrent.Callable;

import static com.evnevik.util.PathUtils.joinPath;

public final class RemoveStickerPackFilesUseCase extends UseCase<String, Unit> {

    private final StickersRepository stickersRepository;
    private final String imagesPath;
    private final String thumbnailsPath;

    public RemoveStickerPackFilesUseCase(SchedulerProvider schedulerProvider,
                                      StickersRepository stickersRepository,
                                      StickerPathProvider stickerPathProvider) {
        super(schedulerProvider);
        this.stickersRepository = stickersRepository;

        // Both roots are read once here, so later changes to what the path provider returns do not
        // reach this instance; the second root comes from getStickersDownloadPath.
        this.imagesPath = stickerPathProvider.getStickersRootPath();
        this.thumbnailsPath = stickerPathProvider.getStickersDownloadPath();
    }

    @Override
    protected Observable<Unit> buildObservable(final String stickerPackId) {
        // flatMapObservable picks a branch only once the repository has yielded the Boolean; an
        // error from that check ends the stream without deleting anything.
        return stickersRepository.isStickerPackInstalled(stickerPackId)
                .flatMapObservable(new Function<Boolean, Observable<Unit>>() {
                    @Override
                    public Observable<Unit> apply(Boolean hasStickerPackInstalled) {
                        // If the stickerPack is already installed, ignore the install call

                        return hasStickerPackInstalled
                                ? Observable.just(Unit.INSTANCE)
                                : deleteStickerPackFiles(stickerPackId);
                    }
                });
    }

    private Observable<Unit> deleteStickerPackFiles(final String stickerPackId) {
        // fromCallable defers the deletion until subscription, so building the Observable alone
        // touches no files; after deleting, it emits one Unit and completes.
        return Observable.fromCallable(new Callable<Unit>() {
            @Override
            public Unit call() {
                deleteFiles();
                return Unit.INSTANCE;
            }

            private void deleteFiles() {
                String stickerPackImagesPath = joinPath(imagesPath, stickerPackId);
                FileUtils.INSTANCE.deletePath(stickerPackImagesPath);

                String stickerPackThumbnailsPath = joinPath(thumbnailsPath, stickerPackId);
                // The second path is deleted only after the first deletion has returned.
                FileUtils.INSTANCE.deletePath(stickerPackThumbnailsPath);
            }
        });
    }
}
