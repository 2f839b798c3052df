/*
 * Dagger factory that builds a new BackgroundSync on each get from Providers for the account
 * repository, the per-profile component provider and the Play services checker. provideInstance is
 * static and calls each Provider once, in constructor order. create wraps the Providers without
 * calling them.
 */
package com.evnevik.domain.sync;

import com.evnevik.domain.account.AccountRepository;
import com.evnevik.profile.component.ProfileComponentProvider;
import com.evnevik.util.android.PlayServicesChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackgroundSyncFactory implements Factory<BackgroundSync> {
  /**
   * Holds the AccountRepository Provider under a profile name; BackgroundSync calls getAccounts on
   * the result.
   */
  private final Provider<AccountRepository> profileRepositoryProvider;
  private final Provider<ProfileComponentProvider> profileComponentProviderProvider;
  private final Provider<PlayServicesChecker> playServicesCheckerProvider;

  public BackgroundSyncFactory(
      Provider<AccountRepository> profileRepositoryProvider,
      Provider<ProfileComponentProvider> profileComponentProviderProvider,
      Provider<PlayServicesChecker> playServicesCheckerProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.profileComponentProviderProvider = profileComponentProviderProvider;
    this.playServicesCheckerProvider = playServicesCheckerProvider;
  }

  @Override
  public BackgroundSync get() {
    return provide();
  }

  public BackgroundSync provide() {
    return provideInstance(
        profileRepositoryProvider, profileComponentProviderProvider, playServicesCheckerProvider);
  }

  public static BackgroundSync provideInstance(
      Provider<AccountRepository> profileRepositoryProvider,
      Provider<ProfileComponentProvider> profileComponentProviderProvider,
      Provider<PlayServicesChecker> playServicesCheckerProvider) {
    // Nothing is cached, so two builds share collaborators only if the Providers hand back shared
    // instances. A throwing Provider stops the build before the later ones run.
    return new BackgroundSync(
        profileRepositoryProvider.get(),
        profileComponentProviderProvider.get(),
        playServicesCheckerProvider.get());
  }

  public static BackgroundSyncFactory create(
      Provider<AccountRepository> profileRepositoryProvider,
      Provider<ProfileComponentProvider> profileComponentProviderProvider,
      Provider<PlayServicesChecker> playServicesCheckerProvider) {
    return new BackgroundSyncFactory(
        profileRepositoryProvider, profileComponentProviderProvider, playServicesCheckerProvider);
  }
}
