package com.evnevik.callback;

import android.view.View;

/**
 * Lets one callback serve many views; the index is fixed here and the clicked view is passed
 * along.
 */
public final class IndexedClickListener implements View.OnClickListener {

    public interface ClickCallback {
        void onIndexedClick(int index, View view);
    }

    final int index;
    final ClickCallback callback;

    public IndexedClickListener(ClickCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        this.callback.onIndexedClick(index, view);
    }
}
