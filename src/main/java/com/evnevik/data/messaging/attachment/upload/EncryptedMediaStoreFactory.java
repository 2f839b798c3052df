/*
 * Creates EncryptedMediaStore instances for Dagger from five providers. get() and newInstance
 * resolve every provider on each call, so whether stores share a cipher, path resolver or image
 * writer depends on how those providers are scoped. create only keeps the providers.
 */
package com.evnevik.data.messaging.attachment.upload;

import com.evnevik.domain.messaging.attachment.MediaCipher;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.messaging.attachment.MediaTypeChecker;
import com.evnevik.domain.messaging.attachment.UriStreamOpener;
import com.evnevik.util.files.ImageWriter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EncryptedMediaStoreFactory implements Factory<EncryptedMediaStore> {
  private final Provider<UriStreamOpener> mediaSourceProvider;

  private final Provider<MediaPathResolver> fileLocatorProvider;

  private final Provider<MediaTypeChecker> mediaRepositoryProvider;

  private final Provider<MediaCipher> encryptorProvider;

  private final Provider<ImageWriter> thumbnailCompressorProvider;

  public EncryptedMediaStoreFactory(
      Provider<UriStreamOpener> mediaSourceProvider,
      Provider<MediaPathResolver> fileLocatorProvider,
      Provider<MediaTypeChecker> mediaRepositoryProvider,
      Provider<MediaCipher> encryptorProvider,
      Provider<ImageWriter> thumbnailCompressorProvider) {
    this.mediaSourceProvider = mediaSourceProvider;
    this.fileLocatorProvider = fileLocatorProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.encryptorProvider = encryptorProvider;
    this.thumbnailCompressorProvider = thumbnailCompressorProvider;
  }

  @Override
  public EncryptedMediaStore get() {
    // The store holds nothing but its five dependencies, so two instances built from the same
    // dependencies behave the same.
    return new EncryptedMediaStore(
        mediaSourceProvider.get(),
        fileLocatorProvider.get(),
        mediaRepositoryProvider.get(),
        encryptorProvider.get(),
        thumbnailCompressorProvider.get());
  }

  /**
   * Keeps the providers unresolved; nothing is fetched until get() is called.
   */
  public static EncryptedMediaStoreFactory create(
      Provider<UriStreamOpener> mediaSourceProvider,
      Provider<MediaPathResolver> fileLocatorProvider,
      Provider<MediaTypeChecker> mediaRepositoryProvider,
      Provider<MediaCipher> encryptorProvider,
      Provider<ImageWriter> thumbnailCompressorProvider) {
    return new EncryptedMediaStoreFactory(
        mediaSourceProvider,
        fileLocatorProvider,
        mediaRepositoryProvider,
        encryptorProvider,
        thumbnailCompressorProvider);
  }

  /**
   * Resolves the providers at once; equivalent to create(...).get().
   */
  public static EncryptedMediaStore newInstance(
      Provider<UriStreamOpener> mediaSourceProvider,
      Provider<MediaPathResolver> fileLocatorProvider,
      Provider<MediaTypeChecker> mediaRepositoryProvider,
      Provider<MediaCipher> encryptorProvider,
      Provider<ImageWriter> thumbnailCompressorProvider) {
    return new EncryptedMediaStore(
        mediaSourceProvider.get(),
        fileLocatorProvider.get(),
        mediaRepositoryProvider.get(),
        encryptorProvider.get(),
        thumbnailCompressorProvider.get());
  }
}
