/*
 * Declares the operations for putting avatars, icons and resource images into image views, or for
 * handing the finished drawable to a callback when the caller holds no view.
 */
package com.evnevik.util.android.avatar;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface AvatarLoader {

    void loadAvatar(ImageView imageView, AvatarParams avatarParams);

    void loadDefaultAvatar(ImageView imageView, String name, int backgroundColor);

    void loadGroupIcon(LoadCallback loadCallback);

    void loadResource(ImageView imageView, int resId);

    void loadToolbarAvatar(String imageUrl, String name, LoadCallback loadCallback);

    void loadUrl(ImageView imageView, String url, FallbackListener fallbackListener);

    interface LoadCallback {
        void onLoaded(Drawable drawable);
    }
}
