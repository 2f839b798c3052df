package com.evnevik.mvp.chat.view.contract;

import e.e.b.j;

public final class StickerSelectListeners {
    /**
     * Shared default that only logs the sticker, used until another listener is set.
     */
    private static final StickerSelectListener defaultListener = (StickerSelectListener) (new StickerSelectListener() {
        @Override
        public void onStickerSelected(Sticker sticker) {
            j.b(sticker, "sticker");
            h.a.a_2.b("onStickerSelected " + sticker);
        }
    });

    public static final StickerSelectListener getDefaultListener() {
        return defaultListener;
    }
}
