package com.evnevik.di;

import com.evnevik.profile.component.ProfileComponentProvider;
import com.evnevik.domain.account.AccountRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Not backed by a module method: it constructs ProfileConnectionResolver directly, so no null
 * check is needed. Both Providers are resolved on every get(), so each resolver gets fresh
 * dependencies unless those bindings are scoped.
 */
public final class ProfileConnectionResolverFactory implements Factory<ProfileConnectionResolver> {
  private final Provider<AccountRepository> profileSourceProvider;

  private final Provider<ProfileComponentProvider> connectionProvider;

  public ProfileConnectionResolverFactory(
      Provider<AccountRepository> profileSourceProvider,
      Provider<ProfileComponentProvider> connectionProvider) {
    this.profileSourceProvider = profileSourceProvider;
    this.connectionProvider = connectionProvider;
  }

  @Override
  public ProfileConnectionResolver get() {
    return provideProfileConnectionResolver(profileSourceProvider, connectionProvider);
  }

  public static ProfileConnectionResolverFactory create(
      Provider<AccountRepository> profileSourceProvider,
      Provider<ProfileComponentProvider> connectionProvider) {
    return new ProfileConnectionResolverFactory(profileSourceProvider, connectionProvider);
  }

  public static ProfileConnectionResolver provideProfileConnectionResolver(
      Provider<AccountRepository> profileSourceProvider,
      Provider<ProfileComponentProvider> connectionProvider) {
    return new ProfileConnectionResolver(profileSourceProvider.get(), connectionProvider.get());
  }
}
