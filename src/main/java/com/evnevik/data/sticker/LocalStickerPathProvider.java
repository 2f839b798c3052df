/*
 * Builds file-system paths for sticker files and their thumbnails under two folders of the app
 * files directory, creating folders as paths are requested. Only the main stickers folder is made
 * in the constructor. Each pack folder, in either tree, is made when a path inside it is asked
 * for, and mkdirs then also creates a missing thumbnails root. A failure to create a directory is
 * only logged, so callers still get a path that may not exist.
 */
package com.evnevik.data.sticker;

import com.evnevik.data.storage.AppFilesDir;
import com.evnevik.domain.stickers.StickerPathProvider;
import com.evnevik.domain.sticker.Sticker;
import com.evnevik.util.PathUtils;

import timber.log.Timber;

import java.io.File;

/**
 * Provides path for caching stickers for local display
 */
public final class LocalStickerPathProvider implements StickerPathProvider {

    private final String stickersDir;
    private final String stickersThumbnailsDir;

    public LocalStickerPathProvider(AppFilesDir localStoragePathProvider) {
        stickersDir = PathUtils.joinPath(localStoragePathProvider.getFilesDirectory().getAbsolutePath(), "stickers");
        stickersThumbnailsDir = PathUtils.joinPath(localStoragePathProvider.getFilesDirectory().getAbsolutePath(),
                "stickers_thumbnails");

        ensureDirectory(stickersDir);
    }

    @Override
    public String getStickersRootPath() {
        return stickersDir;
    }

    @Override
    public String getStickersDownloadPath() {
        return stickersThumbnailsDir;
    }

    @Override
    public String getStickerPackPath(String id, String packId) {
        String stickerPackPathDir = PathUtils.joinPath(stickersDir, packId);
        ensureDirectory(stickerPackPathDir);
        // Returns the path of the entry named after the sticker id inside the pack folder; that
        // entry itself is never created here.
        return PathUtils.joinPath(stickerPackPathDir, id);
    }

    @Override
    public String getStickerFilePath(Sticker sticker) {
        return getStickerPackPath(sticker.getId(), sticker.getPackId());
    }

    public String getStickerThumbnailPath(String id, String packId) {
        String stickerPackPathDir = PathUtils.joinPath(stickersThumbnailsDir, packId);
        ensureDirectory(stickerPackPathDir);
        return PathUtils.joinPath(stickerPackPathDir, id);
    }

    @Override
    public String getStickerFileName(Sticker sticker) {
        return getStickerThumbnailPath(sticker.getId(), sticker.getPackId());
    }

    @Override
    public boolean isStickerPackPathValid(String id, String packId) {
        // The pack folder is created as a side effect, so the check comes down to whether the id
        // entry inside it exists.
        return new File(getStickerPackPath(id, packId)).exists();
    }

    private void ensureDirectory(String stickersDir) {
        File file = new File(stickersDir);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Timber.e("Cannot create directory: %s", stickersDir);
            }
        }
    }

}
