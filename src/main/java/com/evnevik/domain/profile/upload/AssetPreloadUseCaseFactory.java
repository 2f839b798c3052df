/*
 * Dagger factory that builds AssetPreloadUseCase from seven Providers. The constructor only stores
 * the Providers. Each get() or createInstance() call goes through newInstance, which calls get()
 * on every Provider once and passes the results to a new use case. create() is the static entry
 * that builds the factory itself. Whether repeated calls share dependencies depends on the
 * Providers, but the use case object is new each time.
 */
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

public final class AssetPreloadUseCaseFactory implements Factory<AssetPreloadUseCase> {
  /**
   * One Provider per constructor parameter of AssetPreloadUseCase, kept unresolved until an
   * instance is requested.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<AttachmentSourceRepository> authRepository;

  private final Provider<ProfileComponentProvider> profileComponentProvider;

  private final Provider<AccountRepository> accountRepository;

  private final Provider<ProfileIdentity> progressTexts;

  private final Provider<ProfileInitRunner> profileInitRunner;

  private final Provider<ProfileComponentRegistry> profileComponentRegistry;

  public AssetPreloadUseCaseFactory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AttachmentSourceRepository> authRepository,
      Provider<ProfileComponentProvider> profileComponentProvider,
      Provider<AccountRepository> accountRepository,
      Provider<ProfileIdentity> progressTexts,
      Provider<ProfileInitRunner> profileInitRunner,
      Provider<ProfileComponentRegistry> profileComponentRegistry) {
    this.schedulerProvider = schedulerProvider;
    this.authRepository = authRepository;
    this.profileComponentProvider = profileComponentProvider;
    this.accountRepository = accountRepository;
    this.progressTexts = progressTexts;
    this.profileInitRunner = profileInitRunner;
    this.profileComponentRegistry = profileComponentRegistry;
  }

  /**
   * Returns a new use case on each call, since no instance is cached here.
   */
  @Override
  public AssetPreloadUseCase get() {
    return createInstance();
  }

  public AssetPreloadUseCase createInstance() {
    // The Providers are passed on unresolved, and newInstance resolves them.
    return newInstance(schedulerProvider,
                authRepository,
                profileComponentProvider,
                accountRepository,
                progressTexts,
                profileInitRunner,
                profileComponentRegistry);
  }

  public static AssetPreloadUseCase newInstance(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AttachmentSourceRepository> authRepository,
      Provider<ProfileComponentProvider> profileComponentProvider,
      Provider<AccountRepository> accountRepository,
      Provider<ProfileIdentity> progressTexts,
      Provider<ProfileInitRunner> profileInitRunner,
      Provider<ProfileComponentRegistry> profileComponentRegistry) {
    // The argument order must match the AssetPreloadUseCase constructor: scheduler, attachment
    // source repository, component provider, account repository, progress texts, init runner,
    // component registry. All seven types differ, so swapping any two arguments fails to compile.
    return new AssetPreloadUseCase(schedulerProvider.get(),
                authRepository.get(),
                profileComponentProvider.get(),
                accountRepository.get(),
                progressTexts.get(),
                profileInitRunner.get(),
                profileComponentRegistry.get());
  }

  /**
   * Builds the factory without resolving any Provider, so no dependency is created until get() is
   * called.
   */
  public static AssetPreloadUseCaseFactory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AttachmentSourceRepository> authRepository,
      Provider<ProfileComponentProvider> profileComponentProvider,
      Provider<AccountRepository> accountRepository,
      Provider<ProfileIdentity> progressTexts,
      Provider<ProfileInitRunner> profileInitRunner,
      Provider<ProfileComponentRegistry> profileComponentRegistry) {
    return new AssetPreloadUseCaseFactory(schedulerProvider,
                    authRepository,
                    profileComponentProvider,
                    accountRepository,
                    progressTexts,
                    profileInitRunner,
                    profileComponentRegistry);
  }
}
