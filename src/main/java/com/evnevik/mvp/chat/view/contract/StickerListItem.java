/*
 * Common base type for the rows of the sticker list, such as headers and stickers.
 */
package com.evnevik.mvp.chat.view.contract;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class StickerListItem {
    private StickerListItem() {
    }

    /**
     * The marker argument is ignored, and subclasses pass null to reach the private constructor.
     */
    public StickerListItem(DefaultConstructorMarker marker) {
        this();
    }
}
