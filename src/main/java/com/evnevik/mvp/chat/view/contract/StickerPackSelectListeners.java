package com.evnevik.mvp.chat.view.contract;

import e.e.b.j;

public final class StickerPackSelectListeners {
    /**
     * Shared default that only logs, so a new view model has a listener before one is set.
     */
    private static final StickerPackSelectListener defaultListener = (StickerPackSelectListener)(new StickerPackSelectListener() {
        @Override
        public void onStickerPackSelected(StickerPack stickerPack) {
            j.b(stickerPack, "stickerPack");
            h.a.a_2.b("onStickerPackSelected " + stickerPack);
        }
    });

    public static final StickerPackSelectListener getDefaultListener() {
        return defaultListener;
    }
}
