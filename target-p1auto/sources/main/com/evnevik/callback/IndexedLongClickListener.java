package com.evnevik.callback;

import android.view.View;

public final class IndexedLongClickListener implements View.OnLongClickListener {

    public interface LongClickCallback {
        boolean onIndexedLongClick(int index, View v);
    }

    final int index;
    final LongClickCallback callback;

    public IndexedLongClickListener(LongClickCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public boolean onLongClick(View v) {
        return this.callback.onIndexedLongClick(index, v);
    }
}
