/*
 * Declares path lookups for stickers: root and download folders, pack paths, per-sticker file
 * paths and names, and a pack-path check.
 */
package com.evnevik.domain.stickers;

import com.evnevik.domain.sticker.Sticker;

public interface StickerPathProvider {

	String getStickersRootPath();

	String getStickerPackPath(String first, String second);

	String getStickerFilePath(Sticker sticker);

	String getStickerFileName(Sticker sticker);

	String getStickersDownloadPath();

	boolean isStickerPackPathValid(String first, String second);
}
