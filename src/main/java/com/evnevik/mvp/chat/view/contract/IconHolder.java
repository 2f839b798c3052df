/*
 * Gives Sticker and StickerPack one shared getter for the image path each of them shows.
 */
package com.evnevik.mvp.chat.view.contract;

public interface IconHolder {
    String getIconPath();
}
