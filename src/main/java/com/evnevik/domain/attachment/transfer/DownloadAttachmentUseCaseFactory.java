package com.evnevik.domain.attachment.transfer;

import a.a.c_2;
import javax.a.a_2;

import com.evnevik.domain.messaging.attachment.MediaCipher;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.messaging.attachment.MediaTypeChecker;
import com.evnevik.domain.scheduling.SchedulerProvider;

/**
 * Builds a new DownloadAttachmentUseCase on every get(); instances are not shared.
 */
public final class DownloadAttachmentUseCaseFactory implements c_2<DownloadAttachmentUseCase> {
  private final a_2<SchedulerProvider> schedulerProvider;

  private final a_2<MediaPathResolver> pathResolverProvider;

  private final a_2<MediaTypeChecker> cacheProvider;

  private final a_2<MediaCipher> decryptorProvider;

  @Override
  public DownloadAttachmentUseCase get() {
    return createUseCase();
  }

  public DownloadAttachmentUseCaseFactory(
      a_2<SchedulerProvider> schedulerProvider,
      a_2<MediaPathResolver> pathResolverProvider,
      a_2<MediaTypeChecker> cacheProvider,
      a_2<MediaCipher> decryptorProvider) {
    this.schedulerProvider = schedulerProvider;
    this.pathResolverProvider = pathResolverProvider;
    this.cacheProvider = cacheProvider;
    this.decryptorProvider = decryptorProvider;
  }

  public DownloadAttachmentUseCase createUseCase() {
    return newInstance(schedulerProvider, pathResolverProvider, cacheProvider, decryptorProvider);
  }

  public static DownloadAttachmentUseCase newInstance(
      a_2<SchedulerProvider> schedulerProvider,
      a_2<MediaPathResolver> pathResolverProvider,
      a_2<MediaTypeChecker> cacheProvider,
      a_2<MediaCipher> decryptorProvider) {
    // All four dependencies are fetched from their holders at this point, left to right, so each
    // build gets what the holders return now.
    return
        new DownloadAttachmentUseCase(
            schedulerProvider.get(),
            pathResolverProvider.get(),
            cacheProvider.get(),
            decryptorProvider.get());
  }

  public static DownloadAttachmentUseCaseFactory create(
      a_2<SchedulerProvider> schedulerProvider,
      a_2<MediaPathResolver> pathResolverProvider,
      a_2<MediaTypeChecker> cacheProvider,
      a_2<MediaCipher> decryptorProvider) {
    // Static entry point, the same as calling the constructor.
    return new DownloadAttachmentUseCaseFactory(schedulerProvider, pathResolverProvider,
        cacheProvider, decryptorProvider);
  }
}
