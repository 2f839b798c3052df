package com.evnevik.data.messaging.attachment.upload;

import com.evnevik.domain.label.Labeled;
import com.evnevik.domain.messaging.attachment.MediaCipher;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.messaging.attachment.MediaTypeChecker;

/**
 * Builds AttachmentUploader from six providers. It must stay in the same package because the
 * uploader's constructor is package-private.
 */
public final class AttachmentUploaderFactory implements a.a.c_2<AttachmentUploader> {
  private final javax.a.a_2<String> userIdProvider;

  private final javax.a.a_2<MediaPathResolver> fileLocatorProvider;

  private final javax.a.a_2<MediaTypeChecker> mediaRepositoryProvider;

  private final javax.a.a_2<PreSignedUrlApi> presignedUrlApiProvider;

  private final javax.a.a_2<Labeled> idSourceProvider;

  private final javax.a.a_2<MediaCipher> encryptorProvider;

  public AttachmentUploaderFactory(
      javax.a.a_2<String> userIdProvider,
      javax.a.a_2<MediaPathResolver> fileLocatorProvider,
      javax.a.a_2<MediaTypeChecker> mediaRepositoryProvider,
      javax.a.a_2<PreSignedUrlApi> presignedUrlApiProvider,
      javax.a.a_2<Labeled> idSourceProvider,
      javax.a.a_2<MediaCipher> encryptorProvider) {
    this.userIdProvider = userIdProvider;
    this.fileLocatorProvider = fileLocatorProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.presignedUrlApiProvider = presignedUrlApiProvider;
    this.idSourceProvider = idSourceProvider;
    this.encryptorProvider = encryptorProvider;
  }

  /**
   * Each call builds a new AttachmentUploader and calls get() on every provider at that moment.
   */
  @Override
  public AttachmentUploader get() {
    // The order must match the constructor. mediaRepositoryProvider fills the attachmentRepository
    // parameter, and idSourceProvider fills idProvider.
    return new AttachmentUploader(
        userIdProvider.get(),
        fileLocatorProvider.get(),
        mediaRepositoryProvider.get(),
        presignedUrlApiProvider.get(),
        idSourceProvider.get(),
        encryptorProvider.get());
  }

  /**
   * Only stores the providers; none of them is read until get() is called on the factory.
   */
  public static AttachmentUploaderFactory create(
      javax.a.a_2<String> userIdProvider,
      javax.a.a_2<MediaPathResolver> fileLocatorProvider,
      javax.a.a_2<MediaTypeChecker> mediaRepositoryProvider,
      javax.a.a_2<PreSignedUrlApi> presignedUrlApiProvider,
      javax.a.a_2<Labeled> idSourceProvider,
      javax.a.a_2<MediaCipher> encryptorProvider) {
    return new AttachmentUploaderFactory(
        userIdProvider,
        fileLocatorProvider,
        mediaRepositoryProvider,
        presignedUrlApiProvider,
        idSourceProvider,
        encryptorProvider);
  }

  /**
   * Same result as get() but without a factory object: every provider is read immediately.
   */
  public static AttachmentUploader newInstance(
      javax.a.a_2<String> userIdProvider,
      javax.a.a_2<MediaPathResolver> fileLocatorProvider,
      javax.a.a_2<MediaTypeChecker> mediaRepositoryProvider,
      javax.a.a_2<PreSignedUrlApi> presignedUrlApiProvider,
      javax.a.a_2<Labeled> idSourceProvider,
      javax.a.a_2<MediaCipher> encryptorProvider) {
    return new AttachmentUploader(
        userIdProvider.get(),
        fileLocatorProvider.get(),
        mediaRepositoryProvider.get(),
        presignedUrlApiProvider.get(),
        idSourceProvider.get(),
        encryptorProvider.get());
  }
}
