/*
 * Dagger factory that holds providers for ProfileApi and ProfileService. get() delegates to the
 * static provideInstance, which pulls one value from each provider and passes them to the
 * UserAccountRepositoryImpl constructor; create is the static way to build the factory.
 */
package com.evnevik.data.user;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory; every get() creates a new UserAccountRepositoryImpl.
 */
public final class UserAccountRepositoryImpl_Factory implements Factory<UserAccountRepositoryImpl> {
  private final Provider<ProfileApi> profileApiProvider;

  private final Provider<ProfileService> localSourceProvider;

  public UserAccountRepositoryImpl_Factory(Provider<ProfileApi> profileApiProvider,
      Provider<ProfileService> localSourceProvider) {
    this.profileApiProvider = profileApiProvider;
    this.localSourceProvider = localSourceProvider;
  }

  @Override
  public UserAccountRepositoryImpl get() {
    return provideInstance(profileApiProvider, localSourceProvider);
  }

  public static UserAccountRepositoryImpl provideInstance(Provider<ProfileApi> profileApiProvider,
      Provider<ProfileService> localSourceProvider) {
    // Each provider's get() runs once per new repository, so whether the repositories share the
    // same api and service objects depends on how those providers are bound.
    return new UserAccountRepositoryImpl(profileApiProvider.get(), localSourceProvider.get());
  }

  public static UserAccountRepositoryImpl_Factory create(Provider<ProfileApi> profileApiProvider,
      Provider<ProfileService> localSourceProvider) {
    return new UserAccountRepositoryImpl_Factory(profileApiProvider, localSourceProvider);
  }
}
