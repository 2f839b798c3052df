/*
 * Glide helpers for plain images: one loads a file path with a small preview and no caching, and
 * the other loads a sticker's icon path with disk caching off. A null argument only logs a warning
 * and leaves the view unchanged.
 */
package com.evnevik.mvp.common;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evnevik.mvp.chat.view.contract.IconHolder;
import com.evnevik.mvp.common.glide.GlideRequest;
import com.evnevik.mvp.common.glide.GlideUtil;

public final class ImageViewLoadersKt {
    public static final void loadImageFromPath(ImageView receiver, String imagePath) {
        if (imagePath != null) {
            // thumbnail(0.2F) has Glide show a copy at a fifth of the size while the full image
            // loads; with both caches off, each call reads the path again, so a file replaced at
            // the same path shows its new content.
            GlideRequest<Drawable> request = GlideUtil.getGlideRequests(receiver.getContext())
                    .load(imagePath)
                    .thumbnail(0.2F)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true);
            request.into(receiver);
        } else {
            timber.log.Timber.w("Cannot load image, missing required 'imagePath' parameters");
        }

    }

    public static final void loadSticker(ImageView receiver, IconHolder sticker) {
        if (sticker != null) {
            // The memory cache stays on here, unlike in loadImageFromPath.
            GlideUtil.getGlideRequests(receiver.getContext())
                    .load(sticker.getIconPath())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(receiver);
        } else {
            timber.log.Timber.w("Cannot load sticker");
        }

    }
}
