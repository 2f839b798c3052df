package com.evnevik.callback;

import com.evnevik.util.android.view.CustomLinkHandlerTextView;

public final class IndexedLinkListener implements CustomLinkHandlerTextView.OnLinkClickListener {

    public interface LinkCallback {
        void onLinkClicked(int index, String link);
    }

    final int index;
    final LinkCallback callback;

    public IndexedLinkListener(LinkCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onLinkClick(String link) {
        callback.onLinkClicked(index, link);
    }
}
