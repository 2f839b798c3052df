package com.evnevik.callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binds an index to swipe-to-refresh events so one callback can serve several refresh layouts.
 */
public final class IndexedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public interface RefreshCallback {
        void onIndexedRefresh(int index);
    }

    final int index;
    final RefreshCallback callback;

    public IndexedRefreshListener(RefreshCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onRefresh() {
        callback.onIndexedRefresh(index);
    }
}
