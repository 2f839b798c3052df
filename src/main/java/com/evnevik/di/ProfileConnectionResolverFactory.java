/*
 * Dagger factory for ProfileConnectionResolver, which has no module method, so it calls the
 * resolver's constructor directly with an AccountRepository and a ProfileComponentProvider. Both
 * Providers are read on every get(), so each call produces a new resolver holding whatever
 * instances those Providers currently return.
 */
package com.evnevik.di;

import com.evnevik.profile.component.ProfileComponentProvider;
import com.evnevik.domain.account.AccountRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProfileConnectionResolverFactory implements Factory<ProfileConnectionResolver> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ProfileComponentProvider> componentProviderProvider;

  public ProfileConnectionResolverFactory(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ProfileComponentProvider> componentProviderProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.componentProviderProvider = componentProviderProvider;
  }

  @Override
  public ProfileConnectionResolver get() {
    return provideProfileConnectionResolver(accountRepositoryProvider, componentProviderProvider);
  }

  public static ProfileConnectionResolverFactory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ProfileComponentProvider> componentProviderProvider) {
    return new ProfileConnectionResolverFactory(accountRepositoryProvider, componentProviderProvider);
  }

  /**
   * There is no null check here, unlike the module-backed factories, because a constructor call
   * cannot return null.
   */
  public static ProfileConnectionResolver provideProfileConnectionResolver(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ProfileComponentProvider> componentProviderProvider) {
    return new ProfileConnectionResolver(accountRepositoryProvider.get(), componentProviderProvider.get());
  }
}
