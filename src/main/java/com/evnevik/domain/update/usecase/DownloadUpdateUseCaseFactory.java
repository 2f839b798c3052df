/*
 * Dagger factory that builds a DownloadUpdateUseCase from three providers. It keeps the providers
 * rather than their values, and newInstance calls get() on each one, so every request produces a
 * fresh use case wired with whatever the providers hand back at that moment.
 */
package com.evnevik.domain.update.usecase;

import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.update.UpdateDownloader;
import com.evnevik.domain.update.UpdateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadUpdateUseCaseFactory implements Factory<DownloadUpdateUseCase> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<UpdateRepository> updateRepository;

  private final Provider<UpdateDownloader> updateDownloader;

  public DownloadUpdateUseCaseFactory(Provider<SchedulerProvider> schedulerProvider,
      Provider<UpdateRepository> updateRepository, Provider<UpdateDownloader> updateDownloader) {
    this.schedulerProvider = schedulerProvider;
    this.updateRepository = updateRepository;
    this.updateDownloader = updateDownloader;
  }

  /**
   * Each call constructs a new use case; nothing is cached here.
   */
  @Override
  public DownloadUpdateUseCase get() {
    return newInstance(schedulerProvider, updateRepository, updateDownloader);
  }

  public static DownloadUpdateUseCaseFactory create(
      Provider<SchedulerProvider> schedulerProvider, Provider<UpdateRepository> updateRepository,
      Provider<UpdateDownloader> updateDownloader) {
    return new DownloadUpdateUseCaseFactory(schedulerProvider, updateRepository, updateDownloader);
  }

  /**
   * Arguments are passed to the constructor positionally, so their order here must follow
   * DownloadUpdateUseCase's parameter order.
   */
  public static DownloadUpdateUseCase newInstance(
      Provider<SchedulerProvider> schedulerProvider, Provider<UpdateRepository> updateRepository,
      Provider<UpdateDownloader> updateDownloader) {
    return new DownloadUpdateUseCase(
        schedulerProvider.get(), updateRepository.get(), updateDownloader.get());
  }
}
