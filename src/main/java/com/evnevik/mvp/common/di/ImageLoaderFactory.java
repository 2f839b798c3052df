/*
 * Dagger factory for EncryptedImageLoader that holds the module together with Context and
 * MediaPathResolver providers. On every get it resolves both providers and asks
 * ImageLoaderModule.provideImageLoader for a loader, rejecting null. provideStatic and
 * provideChecked can be called without a factory instance, and provideChecked takes already
 * resolved values.
 */
package com.evnevik.mvp.common.di;

import android.content.Context;

import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.mvp.common.EncryptedImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageLoaderFactory implements Factory<EncryptedImageLoader> {

  private final ImageLoaderModule module;
  private final Provider<Context> contextProvider;
  /**
   * Supplies the MediaPathResolver that the module receives as cipher.
   */
  private final Provider<MediaPathResolver> cipherProvider;


  @Override
  public EncryptedImageLoader get() {
    return provide();
  }

  public ImageLoaderFactory(final ImageLoaderModule module,
                            final Provider<Context> contextProvider,
                            final Provider<MediaPathResolver> cipherProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cipherProvider = cipherProvider;
  }

  public EncryptedImageLoader provide() {
    return provideStatic(module, contextProvider, cipherProvider);
  }

  public static EncryptedImageLoader provideStatic(final ImageLoaderModule module,
                                                   final Provider<Context> contextProvider,
                                                   final Provider<MediaPathResolver> cipherProvider) {
    // Both providers are queried on each call rather than once, so a provider that returns new
    // objects gives each loader its own Context and resolver.
    return provideChecked(module, contextProvider.get(), cipherProvider.get());
  }

  public static ImageLoaderFactory create(final ImageLoaderModule module,
                                          final Provider<Context> contextProvider,
                                          final Provider<MediaPathResolver> cipherProvider) {
    return new ImageLoaderFactory(module, contextProvider, cipherProvider);
  }

  public static EncryptedImageLoader provideChecked(final ImageLoaderModule module,
                                                    final Context context, final MediaPathResolver cipher) {
    // A null loader from the module makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideImageLoader(context, cipher),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
