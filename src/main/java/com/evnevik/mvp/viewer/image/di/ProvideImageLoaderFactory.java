/*
 * Supplies a LinkRepository from ImageViewerModule on demand. The get, provideImageLoader and
 * provideInstance methods all funnel into proxyProvideImageLoader, so each request asks the module
 * again and gets a new RxPermissions-backed repository.
 */
package com.evnevik.mvp.viewer.image.di;

import com.evnevik.mvp.core.LinkRepository;

public final class ProvideImageLoaderFactory implements dagger.internal.Factory<com.evnevik.mvp.core.LinkRepository> {
  private final ImageViewerModule module;

  public ProvideImageLoaderFactory(ImageViewerModule module) {
    this.module = module;
  }

  @Override
  public com.evnevik.mvp.core.LinkRepository get() {
    return provideImageLoader();
  }

  public static LinkRepository provideInstance(ImageViewerModule module) {
    return proxyProvideImageLoader(module);
  }

  public static ProvideImageLoaderFactory create(ImageViewerModule module) {
    return new ProvideImageLoaderFactory(module);
  }

  /**
   * Calls provideLinkRepository, and the result goes through Preconditions.checkNotNull with the non-null message.
   */
  public static com.evnevik.mvp.core.LinkRepository proxyProvideImageLoader(
      ImageViewerModule instance) {
    return dagger.internal.Preconditions.checkNotNull(
        instance.provideLinkRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Instance counterpart of the static path, using the module passed to create or to the
   * constructor.
   */
  public LinkRepository provideImageLoader() {
    return provideInstance(module);
  }
}
