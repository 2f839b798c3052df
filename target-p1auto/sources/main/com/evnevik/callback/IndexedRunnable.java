package com.evnevik.callback;

/**
 * Runs the callback with the index fixed at construction, for posting indexed work as a plain
 * Runnable.
 */
public final class IndexedRunnable implements Runnable {

    public interface RunCallback {
        void onIndexedRun(int index);
    }

    final int index;
    final RunCallback callback;

    public IndexedRunnable(RunCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void run() {
        callback.onIndexedRun(index);
    }
}
