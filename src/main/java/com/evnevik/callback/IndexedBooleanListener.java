package com.evnevik.callback;

import com.evnevik.mvp.widgets.ConnectionChangeListener;

/**
 * Adds the bound index to each connection change and forwards both flags in their original order.
 */
public final class IndexedBooleanListener implements ConnectionChangeListener {

    public interface BooleanCallback {
        void onIndexedBooleans(int index, boolean bool, boolean bool2);
    }

    final int index;
    final BooleanCallback callback;

    public IndexedBooleanListener(BooleanCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onConnectionChanged(boolean bool, boolean bool2) {
        this.callback.onIndexedBooleans(index, bool, bool2);
    }
}
