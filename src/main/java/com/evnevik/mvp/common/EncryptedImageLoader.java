package com.evnevik.mvp.common;

import android.widget.ImageView;

import com.evnevik.domain.conversations.models.CipherParams;

public interface EncryptedImageLoader {
  void loadPhoto(ImageView imageView, String imageUrl,
                 CipherParams cipherParams, rx.functions.Action0 callback, boolean isFadeInNeeded);

  void loadThumbnail(ImageView imageView, String imageUrl,
                     CipherParams cipherParams, rx.functions.Action0 callback, boolean isFadeInNeeded);

  void loadPhotoWithThumbnail(ImageView imageView, String originalImageUrl,
                              CipherParams cipherParams,
                              rx.functions.Action0 callback, boolean isThumbnail, boolean isFadeInNeeded);

  /**
   * Default-argument helper. Bit 16 in defaultsMask marks isFadeInNeeded as omitted, so it becomes
   * false. For example, mask 16 with true passed still loads without fade. A non-null superCall is
   * rejected.
   */
  public static final class DefaultImpls {
    public static void loadThumbnail(EncryptedImageLoader loader, ImageView imageView, String imageUrl,
                                     CipherParams cipherParams, rx.functions.Action0 callback,
                                     boolean isFadeInNeeded, int defaultsMask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadThumbnail");
      } else {
        if ((defaultsMask & 16) != 0) {
          isFadeInNeeded = false;
        }

        loader.loadThumbnail(imageView, imageUrl, cipherParams, callback, isFadeInNeeded);
      }
    }
  }
}
