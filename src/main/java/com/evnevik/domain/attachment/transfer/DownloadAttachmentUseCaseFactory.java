/*
 * Dagger Factory for DownloadAttachmentUseCase that holds one Provider per constructor dependency.
 * Each get or createUseCase call asks every provider for a value and builds a new use case, so
 * whether dependencies are shared is up to the providers. create wraps a set of providers in a
 * factory. newInstance is the static building step both paths end in, and it can also be called
 * without a factory instance.
 */
package com.evnevik.domain.attachment.transfer;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.evnevik.domain.messaging.attachment.MediaCipher;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.messaging.attachment.MediaTypeChecker;
import com.evnevik.domain.scheduling.SchedulerProvider;

public final class DownloadAttachmentUseCaseFactory implements Factory<DownloadAttachmentUseCase> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MediaPathResolver> pathResolverProvider;

  private final Provider<MediaTypeChecker> mediaTypeCheckerProvider;

  private final Provider<MediaCipher> decryptorProvider;

  @Override
  public DownloadAttachmentUseCase get() {
    return createUseCase();
  }

  public DownloadAttachmentUseCaseFactory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MediaPathResolver> pathResolverProvider,
      Provider<MediaTypeChecker> mediaTypeCheckerProvider,
      Provider<MediaCipher> decryptorProvider) {
    this.schedulerProvider = schedulerProvider;
    this.pathResolverProvider = pathResolverProvider;
    this.mediaTypeCheckerProvider = mediaTypeCheckerProvider;
    this.decryptorProvider = decryptorProvider;
  }

  public DownloadAttachmentUseCase createUseCase() {
    // Passes the providers themselves; they are resolved only inside newInstance.
    return newInstance(schedulerProvider, pathResolverProvider, mediaTypeCheckerProvider, decryptorProvider);
  }

  public static DownloadAttachmentUseCase newInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MediaPathResolver> pathResolverProvider,
      Provider<MediaTypeChecker> mediaTypeCheckerProvider,
      Provider<MediaCipher> decryptorProvider) {
    // Providers are queried in constructor order: scheduler, path resolver, type checker, cipher.
    return
        new DownloadAttachmentUseCase(
            schedulerProvider.get(),
            pathResolverProvider.get(),
            mediaTypeCheckerProvider.get(),
            decryptorProvider.get());
  }

  public static DownloadAttachmentUseCaseFactory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MediaPathResolver> pathResolverProvider,
      Provider<MediaTypeChecker> mediaTypeCheckerProvider,
      Provider<MediaCipher> decryptorProvider) {
    return new DownloadAttachmentUseCaseFactory(schedulerProvider, pathResolverProvider,
        mediaTypeCheckerProvider, decryptorProvider);
  }
}
