/*
 * Declares the single injection entry point that fills an ImageViewerActivity's dependencies.
 */
package com.evnevik.mvp.viewer.image.di;

import com.evnevik.mvp.viewer.image.ImageViewerActivity;

public interface ImageViewerComponent {
  void inject(final ImageViewerActivity target);
}
