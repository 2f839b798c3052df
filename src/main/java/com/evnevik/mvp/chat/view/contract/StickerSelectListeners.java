/*
 * Provides one shared fallback sticker listener that only logs the sticker at debug level, so the
 * picker has a non-null listener before one is assigned.
 */
package com.evnevik.mvp.chat.view.contract;

import kotlin.jvm.internal.Intrinsics;

public final class StickerSelectListeners {
    private static final StickerSelectListener defaultListener = new StickerSelectListener() {
        @Override
        public void onStickerSelected(Sticker sticker) {
            Intrinsics.checkParameterIsNotNull(sticker, "sticker");
            timber.log.Timber.d("onStickerSelected " + sticker);
        }
    };

    public static final StickerSelectListener getDefaultListener() {
        return defaultListener;
    }
}
