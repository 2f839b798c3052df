/*
 * Adapts one callback to an RxJava Action0 bound to a fixed index, so a single callback can serve
 * many items and learn which one fired.
 */
package com.evnevik.callback;

import rx.functions.Action0;

public final class IndexedAction implements Action0 {

    public interface IndexedCallback {
        void onIndexed(int index);
    }

    final int index;
    final IndexedCallback callback;

    /**
     * Each call hands the callback the index fixed here.
     */
    public IndexedAction(IndexedCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void call() {
        callback.onIndexed(index);
    }
}
