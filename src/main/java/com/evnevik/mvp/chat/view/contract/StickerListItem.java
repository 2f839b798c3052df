package com.evnevik.mvp.chat.view.contract;

import e.e.b.g_2;

/**
 * Common type for headers and stickers, so both can share one list.
 */
public abstract class StickerListItem {
    private StickerListItem() {
    }

    /**
     * The marker is ignored; subclasses pass null.
     */
    public StickerListItem(g_2 marker) {
        this();
    }
}
