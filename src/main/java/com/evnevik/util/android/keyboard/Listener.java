package com.evnevik.util.android.keyboard;

/**
 * Callback for the soft keyboard: its new height in pixels, and when it is shown or hidden.
 */
public interface Listener {
    void onKeyboardHeightChanged(int heightPx);

    void onKeyboardShown();

    void onKeyboardHidden();
}
