package com.evnevik.callback;

import android.view.View;

/**
 * Forwards both focus gain and focus loss with the bound index, so handlers must check hasFocus.
 */
public final class IndexedFocusChangeListener implements View.OnFocusChangeListener {

    public interface FocusCallback {
        void onIndexedFocusChanged(int index, View v, boolean hasFocus);
    }

    final int index;
    final FocusCallback callback;

    public IndexedFocusChangeListener(FocusCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.callback.onIndexedFocusChanged(index, v, hasFocus);
    }
}
