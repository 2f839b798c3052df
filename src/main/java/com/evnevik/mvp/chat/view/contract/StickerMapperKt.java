package com.evnevik.mvp.chat.view.contract;

import com.evnevik.domain.stickers.StickerPathProvider;

import e.e.b.j;

public final class StickerMapperKt {
    /**
     * Copies id, packId and the emoji mapping. iconPath comes from the same provider that
     * StickerPackMapper uses for pack icons.
     */
    public static final Sticker toSticker(com.evnevik.domain.stickers.model.Sticker sticker, StickerPathProvider stickerPathProvider) {
        j.b(sticker, "receiver$0");
        j.b(stickerPathProvider, "stickerPathProvider");
        String id = sticker.getId();
        String packId = sticker.getPackId();
        String iconPath = stickerPathProvider.getStickerFileName(sticker);
        String emoji = sticker.getEmojiMapping();
        return new Sticker(id, packId, iconPath, emoji);
    }
}
