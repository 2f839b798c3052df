/*
 * Builds the Glide-package EncryptedImageLoader from a Context and a MediaPathResolver, a new one
 * per call.
 */
package com.evnevik.mvp.common.di;

import android.content.Context;

import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.mvp.common.EncryptedImageLoader;

public class ImageLoaderModule {

  EncryptedImageLoader provideImageLoader(final Context context, final MediaPathResolver cipher) {
    // Fully qualified because the imported EncryptedImageLoader interface has the same simple
    // name.
    return new com.evnevik.mvp.common.glide.EncryptedImageLoader(context,
        cipher);
  }
}
