/*
 * Supplies a LinkRepository from SignupWithPasswordModule.provideImageLoader and rejects a null
 * result. get, createImageLoader and provideImageLoader all go through the checked method, and the
 * module builds a new ApiLinkRepository on every call, so no instance is shared between calls.
 */
package com.evnevik.mvp.signup.createprofile.anonymousprofile.di;

import com.evnevik.mvp.core.LinkRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageLoaderFactory implements Factory<LinkRepository> {
  private final SignupWithPasswordModule module;

  public ImageLoaderFactory(SignupWithPasswordModule module) {

    this.module = module;
  }

  public LinkRepository createImageLoader() {
    return provideImageLoader(module);
  }

  public static LinkRepository provideImageLoader(SignupWithPasswordModule module) {
    return provideImageLoaderChecked(module);
  }

  public static ImageLoaderFactory create(SignupWithPasswordModule module) {
    return new ImageLoaderFactory(module);
  }

  public static LinkRepository provideImageLoaderChecked(SignupWithPasswordModule module) {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(module.provideImageLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public LinkRepository get() {
    return createImageLoader();
  }
}
