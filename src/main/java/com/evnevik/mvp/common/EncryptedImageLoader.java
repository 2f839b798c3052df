/*
 * Contract for loading encrypted images into an ImageView: the full photo, a thumbnail only, or a
 * photo with a thumbnail flag. Each call takes the cipher parameters, a completion callback and a
 * blur flag. DefaultImpls gives loadThumbnail a form in which blur can be left out.
 */
package com.evnevik.mvp.common;

import android.widget.ImageView;

import com.evnevik.domain.conversations.models.CipherParams;

public interface EncryptedImageLoader {
  void loadPhoto(ImageView imageView, String imageUrl,
                 CipherParams cipherParams, rx.functions.Action0 callback, boolean blur);

  void loadThumbnail(ImageView imageView, String imageUrl,
                     CipherParams cipherParams, rx.functions.Action0 callback, boolean blur);

  /**
   * Here withThumbnail receives the key's own thumbnail check from loadEncryptedImage, not the
   * caller's flag of the same name.
   */
  void loadPhotoWithThumbnail(ImageView imageView, String originalImageUrl,
                              CipherParams cipherParams,
                              rx.functions.Action0 callback, boolean withThumbnail, boolean blur);

  /**
   * Default-argument helper. Bit 16 in defaultsMask marks blur as omitted, so it becomes
   * false. For example, mask 16 with true passed still loads without blur. A non-null superCall is
   * rejected.
   */
  public static final class DefaultImpls {
    public static void loadThumbnail(EncryptedImageLoader loader, ImageView imageView, String imageUrl,
                                     CipherParams cipherParams, rx.functions.Action0 callback,
                                     boolean blur, int defaultsMask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadThumbnail");
      } else {
        // Only bit 16 is read; for example, mask 17 also sets blur to false, and mask 1 keeps the
        // passed value.
        if ((defaultsMask & 16) != 0) {
          blur = false;
        }

        loader.loadThumbnail(imageView, imageUrl, cipherParams, callback, blur);
      }
    }
  }
}
