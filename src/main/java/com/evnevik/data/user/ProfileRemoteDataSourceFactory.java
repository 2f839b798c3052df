/*
 * Dagger factory creating a fresh ProfileRemoteDataSource on each get from the current ProfileApi;
 * the data source's package-private constructor is reachable because this factory shares its
 * package.
 */
package com.evnevik.data.user;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileRemoteDataSourceFactory implements Factory<ProfileRemoteDataSource> {
  private final Provider<ProfileApi> profileApi;

  public ProfileRemoteDataSourceFactory(Provider<ProfileApi> profileApi) {
    this.profileApi = profileApi;
  }

  @Override
  public ProfileRemoteDataSource get() {
    return provideInstance(profileApi);
  }

  public static ProfileRemoteDataSource provideInstance(Provider<ProfileApi> profileApi) {
    return new ProfileRemoteDataSource(profileApi.get());
  }

  public static ProfileRemoteDataSourceFactory create(Provider<ProfileApi> profileApi) {
    return new ProfileRemoteDataSourceFactory(profileApi);
  }
}
