package com.evnevik.mvp.dashboard.view;

import android.view.View;

/**
 * A clicked view, kept as the anchor for a popup, together with the item it shows.
 */
public final class ViewAnchorWithData<T> {

    private final View anchor;
    private final T data;

    private ViewAnchorWithData(View anchor, T data) {
        this.anchor = anchor;
        this.data = data;
    }

    public static <T> ViewAnchorWithData<T> of(View anchor, T data) {
        return new ViewAnchorWithData<>(anchor, data);
    }

    public View getAnchor() {
        return anchor;
    }

    public T getData() {
        return data;
    }
}
