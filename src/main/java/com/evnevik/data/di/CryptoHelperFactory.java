package com.evnevik.data.di;

import com.evnevik.util.files.BitmapImageWriter;
import com.evnevik.util.files.ImageWriter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Turns the BitmapImageWriter from its provider into an ImageWriter by way of
 * DataModule.bindClock.
 */
public final class CryptoHelperFactory implements Factory<ImageWriter> {
  private final DataModule module;

  private final Provider<BitmapImageWriter> hasherProvider;

  public CryptoHelperFactory(DataModule module, Provider<BitmapImageWriter> hasherProvider) {
    this.module = module;
    this.hasherProvider = hasherProvider;
  }

  @Override
  public ImageWriter get() {
    return provideInstance(module, hasherProvider);
  }

  /**
   * The writer is resolved on each call, so this factory holds no instance between calls.
   */
  public static ImageWriter provideInstance(DataModule module,
      Provider<BitmapImageWriter> hasherProvider) {
    return bindCryptoHelper(module, hasherProvider.get());
  }

  public static CryptoHelperFactory create(DataModule module,
      Provider<BitmapImageWriter> hasherProvider) {
    return new CryptoHelperFactory(module, hasherProvider);
  }

  public static ImageWriter bindCryptoHelper(DataModule instance,
      BitmapImageWriter hashHelper) {
    // Throws NullPointerException with this message if bindClock returns null.
    return Preconditions.checkNotNull(instance.bindImageWriter(hashHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
