package com.evnevik.util.android.avatar;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.f.a.h_2;
import com.bumptech.glide.f.e_2;
import com.bumptech.glide.load.a_2;
import com.bumptech.glide.load.b.q;

/**
 * On failure it calls onFallback and returns true. On success it returns false and leaves the
 * drawable to the target.
 */
public abstract class FallbackListener implements e_2<Drawable> {

    @Override
    public boolean a(q exception, Object model, h_2<Drawable> target, boolean isFirstResource) {
        h.a.a_2.e(exception, "could not load image with Glide");
        onFallback();
        return true;
    }

    @Override
    public boolean a(Drawable drawable, Object model, h_2<Drawable> target, a_2 dataSource, boolean isFirstResource) {
        return false;
    }

    // Called when Glide fails to load the image.
    public abstract void onFallback();
}
