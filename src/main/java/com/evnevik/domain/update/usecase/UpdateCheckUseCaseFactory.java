/*
 * Dagger factory for UpdateCheckUseCase that keeps four providers. On each get() it resolves them
 * all and constructs a new use case, so the scheduler, install-source checker, repository and
 * downloader a use case sees are whatever the providers return at that moment.
 */
package com.evnevik.domain.update.usecase;

import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.domain.update.UpdateDownloader;
import com.evnevik.domain.update.UpdateRepository;
import com.evnevik.util.android.InstallSourceChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateCheckUseCaseFactory implements Factory<UpdateCheckUseCase> {
  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Feeds the constructor parameter that the use case stores as playStoreHelper and consults
   * before any repository work.
   */
  private final Provider<InstallSourceChecker> playStoreHelper;

  private final Provider<UpdateRepository> updateRepository;

  private final Provider<UpdateDownloader> updateDownloader;

  public UpdateCheckUseCaseFactory(Provider<SchedulerProvider> schedulerProvider,
      Provider<InstallSourceChecker> playStoreHelper,
      Provider<UpdateRepository> updateRepository, Provider<UpdateDownloader> updateDownloader) {
    this.schedulerProvider = schedulerProvider;
    this.playStoreHelper = playStoreHelper;
    this.updateRepository = updateRepository;
    this.updateDownloader = updateDownloader;
  }

  @Override
  public UpdateCheckUseCase get() {
    return newInstance(schedulerProvider, playStoreHelper, updateRepository, updateDownloader);
  }

  /**
   * Static entry point that only wraps the constructor; it does not resolve any provider.
   */
  public static UpdateCheckUseCaseFactory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<InstallSourceChecker> playStoreHelper,
      Provider<UpdateRepository> updateRepository, Provider<UpdateDownloader> updateDownloader) {
    return new UpdateCheckUseCaseFactory(
        schedulerProvider, playStoreHelper, updateRepository, updateDownloader);
  }

  /**
   * The provider order here (scheduler, checker, repository, downloader) must match
   * UpdateCheckUseCase's constructor, since the values are passed positionally.
   */
  public static UpdateCheckUseCase newInstance(Provider<SchedulerProvider> schedulerProvider,
      Provider<InstallSourceChecker> playStoreHelper, Provider<UpdateRepository> updateRepository,
      Provider<UpdateDownloader> updateDownloader) {
    return new UpdateCheckUseCase(
        schedulerProvider.get(), playStoreHelper.get(), updateRepository.get(), updateDownloader.get());
  }
}
