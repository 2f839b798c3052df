/*
 * Supplies the activity's ImageViewerParam through ImageViewerModule. The get, provideImageParam
 * and provideInstance methods all end in proxyProvideImageParam, so each request reads the
 * activity's image source again rather than caching it.
 */
package com.evnevik.mvp.viewer.image.di;

import com.evnevik.mvp.viewer.image.model.ImageViewerParam;

public final class ProvideImageParamFactory implements dagger.internal.Factory<com.evnevik.mvp.viewer.image.model.ImageViewerParam> {
  private final ImageViewerModule module;

  public ProvideImageParamFactory(ImageViewerModule module) {
    this.module = module;
  }

  @Override
  public com.evnevik.mvp.viewer.image.model.ImageViewerParam get() {
    return provideImageParam();
  }

  /**
   * Static entry that lets callers obtain the value without building a factory.
   */
  public static ImageViewerParam provideInstance(ImageViewerModule module) {
    return proxyProvideImageParam(module);
  }

  public static ProvideImageParamFactory create(ImageViewerModule module) {
    return new ProvideImageParamFactory(module);
  }

  /**
   * The value goes through Preconditions.checkNotNull with the non-null message, so an activity without an image
   * source breaks here.
   */
  public static com.evnevik.mvp.viewer.image.model.ImageViewerParam proxyProvideImageParam(
      ImageViewerModule instance) {
    return dagger.internal.Preconditions.checkNotNull(
        instance.provideImageParam(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Delegates to the static chain with the stored module; no value is cached here.
   */
  public ImageViewerParam provideImageParam() {
    return provideInstance(module);
  }
}
