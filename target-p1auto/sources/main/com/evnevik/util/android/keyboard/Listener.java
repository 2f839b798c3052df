package com.evnevik.util.android.keyboard;

/**
 * Callback for a keyboard: a selected key code, a clear, or a refresh.
 */
public interface Listener {
    void onSelect(int keyCode);

    void onClear();

    void onRefresh();
}
