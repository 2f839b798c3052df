/*
 * Holds one shared fallback pack listener that only writes a debug log line.
 * StickerPickerViewModel uses it until a real listener is set.
 */
package com.evnevik.mvp.chat.view.contract;

import kotlin.jvm.internal.Intrinsics;

public final class StickerPackSelectListeners {
    private static final StickerPackSelectListener defaultListener = new StickerPackSelectListener() {
        @Override
        public void onStickerPackSelected(StickerPack stickerPack) {
            Intrinsics.checkParameterIsNotNull(stickerPack, "stickerPack");
            timber.log.Timber.d("onStickerPackSelected " + stickerPack);
        }
    };

    public static final StickerPackSelectListener getDefaultListener() {
        return defaultListener;
    }
}
