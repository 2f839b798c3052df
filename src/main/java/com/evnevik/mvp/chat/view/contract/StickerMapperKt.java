/*
 * Turns a domain sticker into the view Sticker. The id, pack id and emoji mapping come from the
 * domain object, and the icon path is the path provider's file name for that sticker.
 */
package com.evnevik.mvp.chat.view.contract;

import com.evnevik.domain.stickers.StickerPathProvider;

import kotlin.jvm.internal.Intrinsics;

public final class StickerMapperKt {
    public static final Sticker toSticker(com.evnevik.domain.sticker.Sticker sticker, StickerPathProvider stickerPathProvider) {
        Intrinsics.checkParameterIsNotNull(sticker, "receiver$0");
        Intrinsics.checkParameterIsNotNull(stickerPathProvider, "stickerPathProvider");
        String id = sticker.getId();
        String packId = sticker.getPackId();
        String iconPath = stickerPathProvider.getStickerFileName(sticker);
        String emoji = sticker.getEmojiMapping();
        return new Sticker(id, packId, iconPath, emoji);
    }
}
