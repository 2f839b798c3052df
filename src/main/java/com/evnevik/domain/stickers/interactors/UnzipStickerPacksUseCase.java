/*
 * Installs the sticker packs bundled as zip assets. For each entry of a fixed map from pack id to
 * asset path, a chain extracts the zip under the stickers root, loads the pack from the
 * repository, and renames each sticker file from its file name to its id. The chain then adds the
 * pack to the repository and writes an image for each sticker through the ImageWriter. The
 * per-pack chains are merged, so they all start at once and the result completes only after every
 * pack has finished. Nothing runs until the Observable is subscribed.
 */
package com.evnevik.domain.stickers.interactors;

import android.net.Uri;

import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.stickers.StickerPathProvider;
import com.evnevik.domain.stickers.StickersRepository;
import com.evnevik.domain.sticker.Sticker;
import com.evnevik.domain.sticker.StickerPack;
import com.evnevik.util.FileUtils;
import com.evnevik.util.android.StreamOpener;
import com.evnevik.util.files.ImageWriter;
import com.evnevik.util.files.ZipUtilsKt;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.evnevik.util.PathUtils.joinPath;
import timber.log.Timber;

public final class UnzipStickerPacksUseCase extends SingleUseCase<Void> {

    private final StickerPathProvider stickerPathProvider;
    private final StickersRepository stickersRepository;
    private final StreamOpener assetsProvider;
    /**
     * Keys are pack ids, used both as directory names and as repository lookups; values are the
     * asset paths of the zip files.
     */
    private final Map<String, String> stickerPackZipPaths;
    private final ImageWriter imageConverter;
    private final String stickerPacksPath;

    public UnzipStickerPacksUseCase(SchedulerProvider schedulerProvider,
                                    StickerPathProvider stickerPathProvider,
                                    StickersRepository stickersRepository,
                                    StreamOpener assetsProvider,
                                    ImageWriter imageConverter) {
        super(schedulerProvider);

        this.stickerPathProvider = stickerPathProvider;
        this.stickersRepository = stickersRepository;
        this.assetsProvider = assetsProvider;
        this.imageConverter = imageConverter;

        // Built once per instance with four fixed entries; each entry yields one extraction chain
        // in unzipStickerPacks.
        stickerPackZipPaths = MapsKt.mapOf(
                new Pair<>("43556827-2E91-4270-B184-A713E8CA8059", "stickers/COYOTE_PACK.zip"),
                new Pair<>("49544B33-ED1F-4C9D-9BF8-23A0E5B82178", "stickers/HAMSTER_PACK.zip"),
                new Pair<>("86E204F8-2F84-4176-BB33-512A41F2AD8E", "stickers/TINFOIL_HAT_CAT_PACK.zip"),
                new Pair<>("7F7F094B-96AF-4999-BDC4-BBD52A376543", "stickers/BOSS_SHARK_PACK.zip"));

        // The same root serves extraction and renaming, so both steps resolve the same pack
        // directory.
        stickerPacksPath = stickerPathProvider.getStickersRootPath();
    }

    @Override
    protected Observable<Void> buildObservable() {
        // Completable.toObservable emits no items, only completion or an error, which suits the
        // Void result type.
        return unzipStickerPacks().toObservable();
    }

    private Completable unzipStickerPacks() {
        Timber.d("Extracting base sticker packs");

        List<Completable> extractZipActions = new ArrayList<>(stickerPackZipPaths.size());
        for (Map.Entry<String, String> entry : stickerPackZipPaths.entrySet()) {
            extractZipActions.add(extractStickerPack(entry.getKey(), entry.getValue()));
        }
        // merge subscribes to every chain at once; if one fails, the merged result fails with that
        // error and the other chains are disposed, while the steps that had already run keep their
        // effects on disk and in the repository.
        Completable merged = Completable.merge(extractZipActions);

        return merged;
    }

    // Extracts the pack's zip from the assets, renames its sticker files, adds the pack
    // to the repository and creates the thumbnails of its stickers.
    private Completable extractStickerPack(final String packId, final String zipPath) {
        // The extraction runs only at subscription; an IOException here fails this pack's chain
        // before the repository is queried.
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws IOException {
                String stickerPackPath = joinPath(stickerPacksPath, packId);
                ZipUtilsKt.extractZipFromAssets(zipPath, stickerPackPath, assetsProvider);
            }
        }).andThen((SingleSource<StickerPack>) stickersRepository.getStickerPack(packId))
                .flatMap(new FunctionAdapter(new Function1<StickerPack, Single<StickerPack>>() {
                    @Override
                    public Single<StickerPack> invoke(StickerPack p1) {
                        // Renaming waits for the repository's pack, since the sticker ids and file
                        // names come from it.
                        return renameStickerFiles(p1);
                    }
                }))
                .flatMap(new Function<StickerPack, SingleSource<StickerPack>>() {
                    @Override
                    public SingleSource<StickerPack> apply(StickerPack it) {
                        // andThen emits the same pack again after the add completes, so
                        // createThumbnails receives it only once the pack is stored.
                        return stickersRepository.addStickerPack(it).andThen(Single.just(it));
                    }
                })
                .flatMapCompletable(new FunctionAdapter(new Function1<StickerPack, Completable>() {
                    @Override
                    public Completable invoke(StickerPack p1) {
                        return createThumbnails(p1);
                    }
                }));
    }

    /**
     * Renames the files of the stickers in the provided {@link StickerPack} from their file names to their ids
     *
     * @param stickerPack The sticker pack whose sticker files get renamed
     * @return A Single that renames the files and then emits the same sticker pack
     */
    private Single<StickerPack> renameStickerFiles(final StickerPack stickerPack) {
        Completable action = Completable.fromAction(new Action() {
            @Override
            public void run() {
                // Uses the same pack directory that the zip was extracted into; each file moves
                // within it from the sticker's file name to the sticker's id.
                String stickerPackPath = joinPath(stickerPacksPath, stickerPack.getId());

                for (Sticker sticker : stickerPack.getStickers()) {
                    String sourcePath = joinPath(stickerPackPath, sticker.getFileName());
                    String destPath = joinPath(stickerPackPath, sticker.getId());

                    FileUtils.INSTANCE.renameFile(sourcePath, destPath);
                }
            }
        });

        // The pack is emitted only after every sticker has been renamed; with an empty sticker
        // list nothing is renamed and the pack is still emitted.
        return action.andThen(Single.just(stickerPack));
    }

    /**
     * Generates thumbnails from the stickers in the provided {@link StickerPack}
     *
     * @param stickerPack The sticker pack to create thumbnails for
     * @return A Completable that creates the thumbnails
     */
    private Completable createThumbnails(final StickerPack stickerPack) {
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws IOException {
                for (Sticker sticker : stickerPack.getStickers()) {
                    String stickerImagePath = stickerPathProvider.getStickerFilePath(sticker);
                    String stickerThumbnailPath = stickerPathProvider.getStickerFileName(sticker);
                    String imageUri = "file://" + stickerImagePath;

                    imageConverter.writeToFileWithFormat(Uri.parse(imageUri), stickerThumbnailPath, 200, true);
                }
            }
        });
    }
}
