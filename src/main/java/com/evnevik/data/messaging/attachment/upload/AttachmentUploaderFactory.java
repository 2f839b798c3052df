/*
 * Creates AttachmentUploader instances for Dagger by taking each dependency from its Provider when
 * an instance is built. get() and newInstance call every provider again on each use, so whether
 * uploaders share a user id, cipher or API client depends only on how those providers are scoped.
 * create only wraps the providers and resolves nothing.
 */
package com.evnevik.data.messaging.attachment.upload;

import com.evnevik.domain.label.Labeled;
import com.evnevik.domain.messaging.attachment.MediaCipher;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.messaging.attachment.MediaTypeChecker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AttachmentUploaderFactory implements Factory<AttachmentUploader> {
  private final Provider<String> userIdProvider;

  private final Provider<MediaPathResolver> fileLocatorProvider;

  private final Provider<MediaTypeChecker> mediaRepositoryProvider;

  private final Provider<PreSignedUrlApi> presignedUrlApiProvider;

  private final Provider<Labeled> idSourceProvider;

  private final Provider<MediaCipher> encryptorProvider;

  public AttachmentUploaderFactory(
      Provider<String> userIdProvider,
      Provider<MediaPathResolver> fileLocatorProvider,
      Provider<MediaTypeChecker> mediaRepositoryProvider,
      Provider<PreSignedUrlApi> presignedUrlApiProvider,
      Provider<Labeled> idSourceProvider,
      Provider<MediaCipher> encryptorProvider) {
    this.userIdProvider = userIdProvider;
    this.fileLocatorProvider = fileLocatorProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.presignedUrlApiProvider = presignedUrlApiProvider;
    this.idSourceProvider = idSourceProvider;
    this.encryptorProvider = encryptorProvider;
  }

  /**
   * Each call builds a new uploader with its own progress subject, so subscribers to one uploader
   * never see another's uploads.
   */
  @Override
  public AttachmentUploader get() {
    return new AttachmentUploader(
        userIdProvider.get(),
        fileLocatorProvider.get(),
        mediaRepositoryProvider.get(),
        presignedUrlApiProvider.get(),
        idSourceProvider.get(),
        encryptorProvider.get());
  }

  /**
   * Keeps the providers unresolved; nothing is fetched until get() is called.
   */
  public static AttachmentUploaderFactory create(
      Provider<String> userIdProvider,
      Provider<MediaPathResolver> fileLocatorProvider,
      Provider<MediaTypeChecker> mediaRepositoryProvider,
      Provider<PreSignedUrlApi> presignedUrlApiProvider,
      Provider<Labeled> idSourceProvider,
      Provider<MediaCipher> encryptorProvider) {
    return new AttachmentUploaderFactory(
        userIdProvider,
        fileLocatorProvider,
        mediaRepositoryProvider,
        presignedUrlApiProvider,
        idSourceProvider,
        encryptorProvider);
  }

  /**
   * Takes providers rather than values and resolves them immediately, giving the same result as
   * create(...).get().
   */
  public static AttachmentUploader newInstance(
      Provider<String> userIdProvider,
      Provider<MediaPathResolver> fileLocatorProvider,
      Provider<MediaTypeChecker> mediaRepositoryProvider,
      Provider<PreSignedUrlApi> presignedUrlApiProvider,
      Provider<Labeled> idSourceProvider,
      Provider<MediaCipher> encryptorProvider) {
    return new AttachmentUploader(
        userIdProvider.get(),
        fileLocatorProvider.get(),
        mediaRepositoryProvider.get(),
        presignedUrlApiProvider.get(),
        idSourceProvider.get(),
        encryptorProvider.get());
  }
}
