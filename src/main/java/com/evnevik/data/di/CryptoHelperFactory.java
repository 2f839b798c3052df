/*
 * Supplies an ImageWriter by passing a BitmapImageWriter, resolved from the stored Provider, to
 * DataModule.bindImageWriter. get() goes through provideInstance to bindCryptoHelper, which makes
 * the module call and rejects null.
 */
package com.evnevik.data.di;

import com.evnevik.util.files.BitmapImageWriter;
import com.evnevik.util.files.ImageWriter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CryptoHelperFactory implements Factory<ImageWriter> {
  private final DataModule module;

  private final Provider<BitmapImageWriter> bitmapImageWriterProvider;

  public CryptoHelperFactory(DataModule module, Provider<BitmapImageWriter> bitmapImageWriterProvider) {
    this.module = module;
    this.bitmapImageWriterProvider = bitmapImageWriterProvider;
  }

  @Override
  public ImageWriter get() {
    return provideInstance(module, bitmapImageWriterProvider);
  }

  public static ImageWriter provideInstance(DataModule module,
      Provider<BitmapImageWriter> bitmapImageWriterProvider) {
    // The BitmapImageWriter is fetched on every call and this factory holds no ImageWriter, so
    // instance sharing comes only from the Provider and the module.
    return bindCryptoHelper(module, bitmapImageWriterProvider.get());
  }

  public static CryptoHelperFactory create(DataModule module,
      Provider<BitmapImageWriter> bitmapImageWriterProvider) {
    return new CryptoHelperFactory(module, bitmapImageWriterProvider);
  }

  public static ImageWriter bindCryptoHelper(DataModule instance,
      BitmapImageWriter bitmapImageWriter) {
    // A null from bindImageWriter throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.bindImageWriter(bitmapImageWriter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
