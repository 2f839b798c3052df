package com.evnevik.util.animation;

import android.widget.ImageView;

public final class ImageViewBindings {
    /**
     * A null resId keeps the current image.
     */
    public static final void setImageResId(ImageView view, Integer resId) {
        if (resId != null) {
            view.setImageResource(resId.intValue());
        }

    }
}
