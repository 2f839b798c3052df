package com.evnevik.mvp.v2.stickers.preview;

/**
 * Handles the two buttons of the sticker pack preview sheet: the primary one saves the pack, the
 * secondary one closes the preview.
 */
public interface PreviewView {

    void onRetryRequested();

    void onCloseRequested();
}
