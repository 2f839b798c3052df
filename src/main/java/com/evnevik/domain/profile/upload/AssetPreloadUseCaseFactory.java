package com.evnevik.domain.profile.upload;

import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.profile.init.ProfileInitRunner;
import com.evnevik.domain.upload.AttachmentSourceRepository;
import com.evnevik.domain.repository.ProfileIdentity;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.profile.component.ProfileComponentProvider;
import com.evnevik.profile.component.ProfileComponentRegistry;

/**
 * Keeps one holder per AssetPreloadUseCase dependency, seven in all.
 */
public final class AssetPreloadUseCaseFactory implements a.a.c_2<AssetPreloadUseCase> {
  private final javax.a.a_2<SchedulerProvider> schedulerProvider;

  private final javax.a.a_2<AttachmentSourceRepository> mediaSource;

  private final javax.a.a_2<ProfileComponentProvider> mediaCache;

  private final javax.a.a_2<AccountRepository> mediaStorage;

  private final javax.a.a_2<ProfileIdentity> uriProvider;

  private final javax.a.a_2<ProfileInitRunner> cacheManager;

  private final javax.a.a_2<ProfileComponentRegistry> mediaResolverProvider;

  public AssetPreloadUseCaseFactory(
      javax.a.a_2<SchedulerProvider> schedulerProvider,
      javax.a.a_2<AttachmentSourceRepository> mediaSource,
      javax.a.a_2<ProfileComponentProvider> mediaCache,
      javax.a.a_2<AccountRepository> mediaStorage,
      javax.a.a_2<ProfileIdentity> uriProvider,
      javax.a.a_2<ProfileInitRunner> cacheManager,
      javax.a.a_2<ProfileComponentRegistry> mediaResolverProvider) {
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
      javax.a.a_2<SchedulerProvider> schedulerProvider,
      javax.a.a_2<AttachmentSourceRepository> mediaSource,
      javax.a.a_2<ProfileComponentProvider> mediaCache,
      javax.a.a_2<AccountRepository> mediaStorage,
      javax.a.a_2<ProfileIdentity> uriProvider,
      javax.a.a_2<ProfileInitRunner> cacheManager,
      javax.a.a_2<ProfileComponentRegistry> mediaResolverProvider) {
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
      javax.a.a_2<SchedulerProvider> schedulerProvider,
      javax.a.a_2<AttachmentSourceRepository> mediaSource,
      javax.a.a_2<ProfileComponentProvider> mediaCache,
      javax.a.a_2<AccountRepository> mediaStorage,
      javax.a.a_2<ProfileIdentity> uriProvider,
      javax.a.a_2<ProfileInitRunner> cacheManager,
      javax.a.a_2<ProfileComponentRegistry> mediaResolverProvider) {
    return new AssetPreloadUseCaseFactory(schedulerProvider,
                    mediaSource,
                    mediaCache,
                    mediaStorage,
                    uriProvider,
                    cacheManager,
                    mediaResolverProvider);
  }
}
