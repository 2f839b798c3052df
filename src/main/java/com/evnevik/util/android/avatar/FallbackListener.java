/*
 * A Glide request listener that logs a failed load and leaves recovery to the subclass's
 * onFallback, while successful loads go on as normal.
 */
package com.evnevik.util.android.avatar;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import timber.log.Timber;

public abstract class FallbackListener implements RequestListener<Drawable> {

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        Timber.e(exception, "could not load image with Glide");
        onFallback();
        // Returning true tells Glide the failure has been handled, so Glide does not pass it on to
        // the target.
        return true;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }

    // Called when Glide fails to load the image.
    public abstract void onFallback();
}
