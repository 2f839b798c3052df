package com.evnevik.data.messaging.attachment.upload;

import com.evnevik.domain.messaging.attachment.MediaCipher;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.messaging.attachment.MediaTypeChecker;
import com.evnevik.domain.messaging.attachment.UriStreamOpener;
import com.evnevik.util.files.ImageWriter;

/**
 * Builds EncryptedMediaStore from five providers, passing them in the constructor's parameter
 * order.
 */
public final class EncryptedMediaStoreFactory implements a.a.c_2<EncryptedMediaStore> {
  private final javax.a.a_2<UriStreamOpener> mediaSourceProvider;

  private final javax.a.a_2<MediaPathResolver> fileLocatorProvider;

  private final javax.a.a_2<MediaTypeChecker> mediaRepositoryProvider;

  private final javax.a.a_2<MediaCipher> encryptorProvider;

  private final javax.a.a_2<ImageWriter> thumbnailCompressorProvider;

  public EncryptedMediaStoreFactory(
      javax.a.a_2<UriStreamOpener> mediaSourceProvider,
      javax.a.a_2<MediaPathResolver> fileLocatorProvider,
      javax.a.a_2<MediaTypeChecker> mediaRepositoryProvider,
      javax.a.a_2<MediaCipher> encryptorProvider,
      javax.a.a_2<ImageWriter> thumbnailCompressorProvider) {
    this.mediaSourceProvider = mediaSourceProvider;
    this.fileLocatorProvider = fileLocatorProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.encryptorProvider = encryptorProvider;
    this.thumbnailCompressorProvider = thumbnailCompressorProvider;
  }

  /**
   * Each call makes a new store, calling get() on every provider at that moment.
   */
  @Override
  public EncryptedMediaStore get() {
    // Positions matter here: the constructor takes mediaSource, fileLocator, mediaRepository,
    // encryptor and thumbnailCompressor, in that order.
    return new EncryptedMediaStore(
        mediaSourceProvider.get(),
        fileLocatorProvider.get(),
        mediaRepositoryProvider.get(),
        encryptorProvider.get(),
        thumbnailCompressorProvider.get());
  }

  /**
   * Only keeps the providers; nothing is read from them until get() is called.
   */
  public static EncryptedMediaStoreFactory create(
      javax.a.a_2<UriStreamOpener> mediaSourceProvider,
      javax.a.a_2<MediaPathResolver> fileLocatorProvider,
      javax.a.a_2<MediaTypeChecker> mediaRepositoryProvider,
      javax.a.a_2<MediaCipher> encryptorProvider,
      javax.a.a_2<ImageWriter> thumbnailCompressorProvider) {
    return new EncryptedMediaStoreFactory(
        mediaSourceProvider,
        fileLocatorProvider,
        mediaRepositoryProvider,
        encryptorProvider,
        thumbnailCompressorProvider);
  }

  /**
   * Reads every provider immediately and returns a new store without creating a factory object.
   */
  public static EncryptedMediaStore newInstance(
      javax.a.a_2<UriStreamOpener> mediaSourceProvider,
      javax.a.a_2<MediaPathResolver> fileLocatorProvider,
      javax.a.a_2<MediaTypeChecker> mediaRepositoryProvider,
      javax.a.a_2<MediaCipher> encryptorProvider,
      javax.a.a_2<ImageWriter> thumbnailCompressorProvider) {
    return new EncryptedMediaStore(
        mediaSourceProvider.get(),
        fileLocatorProvider.get(),
        mediaRepositoryProvider.get(),
        encryptorProvider.get(),
        thumbnailCompressorProvider.get());
  }
}
