/*
 * Callback that receives a sticker. The picker binds it to each sticker cell as its listener.
 */
package com.evnevik.mvp.chat.view.contract;

public interface StickerSelectListener {
    void onStickerSelected(Sticker sticker);
}
