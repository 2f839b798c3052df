/*
 * Dagger factory for LoginWithPasswordUseCase that keeps one Provider per constructor dependency.
 * get() delegates to createInstance(), which passes all six providers to the static newInstance().
 * newInstance() resolves each provider with get() at call time and builds a fresh use case, so
 * providers are consulted again on every get(). create() wraps the constructor as a static entry
 * point.
 */
package com.evnevik.domain.auth.password.usecase;

import com.evnevik.domain.account.AccountRepository;
import com.evnevik.domain.upload.AttachmentSourceRepository;
import com.evnevik.domain.profile.init.ProfileInitRunner;
import com.evnevik.domain.repository.ProfileIdentity;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.profile.component.ProfileComponentProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoginWithPasswordUseCaseFactory implements Factory<LoginWithPasswordUseCase> {
  /**
   * Each field keeps a provider, not a value, so dependencies are fetched on each get() call
   * rather than at construction.
   */
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<AttachmentSourceRepository> authRepositoryProvider;
  private final Provider<AccountRepository> sessionStoreProvider;
  /**
   * Named by appending Provider to the use case's own field name, profileComponentProvider.
   */
  private final Provider<ProfileComponentProvider> profileComponentProviderProvider;
  /**
   * Supplies the ProfileIdentity that the use case stores as progressTexts.
   */
  private final Provider<ProfileIdentity> progressTextsProvider;
  private final Provider<ProfileInitRunner> profileInitRunnerProvider;

  public LoginWithPasswordUseCaseFactory(Provider<SchedulerProvider> schedulerProvider,
                                         Provider<AttachmentSourceRepository> authRepositoryProvider,
                                         Provider<AccountRepository> sessionStoreProvider,
                                         Provider<ProfileComponentProvider> profileComponentProviderProvider,
                                         Provider<ProfileIdentity> progressTextsProvider,
                                         Provider<ProfileInitRunner> profileInitRunnerProvider) {

    this.schedulerProvider = schedulerProvider;

    this.authRepositoryProvider = authRepositoryProvider;

    this.sessionStoreProvider = sessionStoreProvider;

    this.profileComponentProviderProvider = profileComponentProviderProvider;

    this.progressTextsProvider = progressTextsProvider;

    this.profileInitRunnerProvider = profileInitRunnerProvider;
  }

  @Override
  public LoginWithPasswordUseCase get() {
    return createInstance();
  }

  public LoginWithPasswordUseCase createInstance() {
    // Arguments stay in the constructor's order. All six dependency types differ, so a swap here
    // fails to compile rather than mixing dependencies.
    return newInstance(schedulerProvider, authRepositoryProvider, sessionStoreProvider,
            profileComponentProviderProvider, progressTextsProvider, profileInitRunnerProvider);
  }

  public static LoginWithPasswordUseCase newInstance(Provider<SchedulerProvider> schedulerProvider, Provider<AttachmentSourceRepository> authRepositoryProvider, Provider<AccountRepository> sessionStoreProvider, Provider<ProfileComponentProvider> profileComponentProviderProvider, Provider<ProfileIdentity> progressTextsProvider, Provider<ProfileInitRunner> profileInitRunnerProvider) {
    // Java evaluates these get() calls left to right, scheduler first. A provider that throws
    // stops construction before the use case exists.
    return new LoginWithPasswordUseCase(schedulerProvider.get(), authRepositoryProvider.get(),
        sessionStoreProvider.get(), profileComponentProviderProvider.get(), progressTextsProvider.get(),
        profileInitRunnerProvider.get());
  }

  public static LoginWithPasswordUseCaseFactory create(Provider<SchedulerProvider> schedulerProvider, Provider<AttachmentSourceRepository> authRepositoryProvider, Provider<AccountRepository> sessionStoreProvider, Provider<ProfileComponentProvider> profileComponentProviderProvider, Provider<ProfileIdentity> progressTextsProvider, Provider<ProfileInitRunner> profileInitRunnerProvider) {
    // Holds the providers unresolved; nothing is fetched until get() is called.
    return new LoginWithPasswordUseCaseFactory(schedulerProvider, authRepositoryProvider, sessionStoreProvider, profileComponentProviderProvider, progressTextsProvider, profileInitRunnerProvider);
  }
}
