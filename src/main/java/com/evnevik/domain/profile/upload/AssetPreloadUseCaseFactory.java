package com.evnevik.domain.profile.upload;

import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.profile.init.ProfileInitRunner;
import com.evnevik.domain.upload.AttachmentSourceRepository;
import com.evnevik.domain.repository.ProfileIdentity;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.profile.component.ProfileComponentProvider;
import com.evnevik.profile.component.ProfileComponentRegistry;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Keeps one holder per AssetPreloadUseCase dependency, seven in all.
 */
public final class AssetPreloadUseCaseFactory implements Factory<AssetPreloadUseCase> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<AttachmentSourceRepository> mediaSource;

  private final Provider<ProfileComponentProvider> mediaCache;

  private final Provider<AccountRepository> mediaStorage;

  private final Provider<ProfileIdentity> uriProvider;

  private final Provider<ProfileInitRunner> cacheManager;

  private final Provider<ProfileComponentRegistry> mediaResolverProvider;

  public AssetPreloadUseCaseFactory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AttachmentSourceRepository> mediaSource,
      Provider<ProfileComponentProvider> mediaCache,
      Provider<AccountRepository> mediaStorage,
      Provider<ProfileIdentity> uriProvider,
      Provider<ProfileInitRunner> cacheManager,
      Provider<ProfileComponentRegistry> mediaResolverProvider) {
    this.schedulerProvider = schedulerProvider;
    this.mediaSource = mediaSource;
    this.mediaCache = mediaCache;
    this.mediaStorage = mediaStorage;
    this.uriProvider = uriProvider;
    this.cacheManager = cacheManager;
    this.mediaResolverProvider = mediaResolverProvider;
  }

  /**
   * Every call reads all seven holders again and returns a new AssetPreloadUseCase; nothing is
   * cached.
   */
  @Override
  public AssetPreloadUseCase get() {
    return createInstance();
  }

  public AssetPreloadUseCase createInstance() {
    return newInstance(schedulerProvider,
                mediaSource,
                mediaCache,
                mediaStorage,
                uriProvider,
                cacheManager,
                mediaResolverProvider);
  }

  /**
   * Arguments must follow the AssetPreloadUseCase constructor order. All seven holder types
   * differ, so a swap fails to compile.
   */
  public static AssetPreloadUseCase newInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AttachmentSourceRepository> mediaSource,
      Provider<ProfileComponentProvider> mediaCache,
      Provider<AccountRepository> mediaStorage,
      Provider<ProfileIdentity> uriProvider,
      Provider<ProfileInitRunner> cacheManager,
      Provider<ProfileComponentRegistry> mediaResolverProvider) {
    return new AssetPreloadUseCase(schedulerProvider.get(),
                mediaSource.get(),
                mediaCache.get(),
                mediaStorage.get(),
                uriProvider.get(),
                cacheManager.get(),
                mediaResolverProvider.get());
  }

  /**
   * This only stores the holders; none is read until get() or createInstance() runs.
   */
  public static AssetPreloadUseCaseFactory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AttachmentSourceRepository> mediaSource,
      Provider<ProfileComponentProvider> mediaCache,
      Provider<AccountRepository> mediaStorage,
      Provider<ProfileIdentity> uriProvider,
      Provider<ProfileInitRunner> cacheManager,
      Provider<ProfileComponentRegistry> mediaResolverProvider) {
    return new AssetPreloadUseCaseFactory(schedulerProvider,
                    mediaSource,
                    mediaCache,
                    mediaStorage,
                    uriProvider,
                    cacheManager,
                    mediaResolverProvider);
  }
}
