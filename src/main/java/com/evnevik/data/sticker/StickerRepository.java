/*
 * Sticker repository that mostly forwards to StickerPackRepository, reads a pack's details from a
 * mapping.json file on disk, and publishes an event each time a pack is added. addStickerPack
 * chains saving, counting and emitting, so observers of observeInstallEvents get the pack id
 * together with the installed total. Nothing runs until the returned Rx types are subscribed.
 */
package com.evnevik.data.sticker;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import com.evnevik.data.network.websocket.serializer.Serializer;
import com.evnevik.data.sticker.mapper.StickerMapperKt;
import com.evnevik.data.stickerpack.repository.StickerPackRepository;
import com.evnevik.domain.stickers.StickerPathProvider;
import com.evnevik.domain.stickers.StickersRepository;
import com.evnevik.domain.sticker.StickerPack;
import com.evnevik.util.FileUtils;
import com.evnevik.util.PathUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

public final class StickerRepository implements StickersRepository {

    /**
     * A PublishSubject, so observers receive only events emitted after they subscribe; earlier
     * installs are not replayed.
     */
    private final PublishSubject<StickersRepository.StickerPackInstallEvent> subject;

    private final StickerPackRepository stickerDataStore;

    private final StickerPathProvider pathProvider;

    private final Serializer jsonParser;

    public StickerRepository(StickerPackRepository stickerDataStore, StickerPathProvider stickerPathProvider,
                             Serializer jsonParser) {
        this.stickerDataStore = stickerDataStore;
        this.pathProvider = stickerPathProvider;
        this.jsonParser = jsonParser;
        this.subject = PublishSubject.create();

    }


    @Override
    public Observable<StickerPackInstallEvent> observeInstallEvents() {
        return this.subject;
    }

    @Override
    public Single<List<StickerPack>> getInstalledStickerPacks() {
        return stickerDataStore.getStickerPacks();
    }

    @Override
    public Single<Boolean> anyStickerPackAvailable() {
        return stickerDataStore.hasInstalledStickerPacks();
    }

    @Override
    public Completable addStickerPack(StickerPack stickerPack) {
        // Steps run in order: save, then read the count, then emit. If the save or the count
        // fails, the Completable errors and no event is sent; the count is read only after the
        // save completes.
        return stickerDataStore.saveStickerPack(stickerPack)
                .andThen(getInstalledStickerPackCount())
                .flatMapCompletable(new Function<Integer, Completable>() {
                    @Override
                    public Completable apply(Integer totalNumberOfInstalledStickerPacks) {
                        return Completable.fromAction(new Action() {
                            @Override
                            public void run() {
                                // onNext runs on whatever thread delivers the count.
                                subject.onNext(new StickerPackInstallEvent(stickerPack.getId(),
                                        totalNumberOfInstalledStickerPacks));
                            }
                        });
                    }
                });
    }

    @Override
    public Single<Boolean> isStickerPackInstalled(String stickerPackId) {
        return stickerDataStore.isStickerPackInstalled(stickerPackId);
    }

    @Override
    public Single<StickerPack> getStickerPack(String stickerPackId) {
        // fromCallable defers the file read until subscription, and an IOException or a parse
        // failure arrives as the Single's error.
        return Single.fromCallable(new Callable<StickerPack>() {
            @Override
            public StickerPack call() throws IOException {
                // Unlike the other methods, this reads pack details from disk, in a folder under
                // the stickers root named by the pack id, not from the data store. The remote
                // StickerPack class is written out in full because the domain StickerPack is
                // imported under the same simple name.
                String stickerPackDir = PathUtils.joinPath(pathProvider.getStickersRootPath(), stickerPackId);
                String stickerMapping = FileUtils.INSTANCE.readText(
                        PathUtils.joinPath(stickerPackDir, "mapping.json")
                );
                com.evnevik.data.stickerpack.remote.StickerPack stickerPack = jsonParser.fromString(stickerMapping, com.evnevik.data.stickerpack.remote.StickerPack.class);
                return StickerMapperKt.toDomainStickerPack(stickerPack);
            }
        });
    }

    /**
     * Also the count source that addStickerPack uses for its event.
     */
    public Single<Integer> getInstalledStickerPackCount() {
        return stickerDataStore.getNumberOfInstalledStickerPacks();
    }

}
