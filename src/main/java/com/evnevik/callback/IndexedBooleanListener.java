/*
 * Binds a fixed index to a connection-change listener, so each event reaches the shared callback
 * with its checked and byUser flags plus that index, letting one callback serve several widgets.
 */
package com.evnevik.callback;

import com.evnevik.mvp.widgets.ConnectionChangeListener;

public final class IndexedBooleanListener implements ConnectionChangeListener {

    public interface BooleanCallback {
        void onIndexedBooleans(int index, boolean checked, boolean byUser);
    }

    final int index;
    final BooleanCallback callback;

    public IndexedBooleanListener(BooleanCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onConnectionChanged(boolean checked, boolean byUser) {
        this.callback.onIndexedBooleans(index, checked, byUser);
    }
}
