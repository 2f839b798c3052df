/*
 * Callback that receives a chosen sticker pack. StickerPickerViewModel calls it with the first
 * pack after loading and binds it to each pack icon.
 */
package com.evnevik.mvp.chat.view.contract;

public interface StickerPackSelectListener {
    void onStickerPackSelected(StickerPack stickerPack);
}
