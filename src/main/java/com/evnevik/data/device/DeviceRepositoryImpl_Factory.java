/*
 * Dagger factory that builds a DeviceRepositoryImpl from two providers; the static methods let
 * callers create either the factory or an instance directly.
 */
package com.evnevik.data.device;

import dagger.internal.Factory;

import com.evnevik.data.user.ProfileService;

import javax.inject.Provider;

public final class DeviceRepositoryImpl_Factory implements Factory<DeviceRepositoryImpl> {
  private final Provider<DeviceApi> deviceApiProvider;

  private final Provider<ProfileService> profileDataStoreProvider;

  public DeviceRepositoryImpl_Factory(Provider<DeviceApi> deviceApiProvider, Provider<ProfileService> profileDataStoreProvider) {
    this.deviceApiProvider = deviceApiProvider;
    this.profileDataStoreProvider = profileDataStoreProvider;
  }

  @Override
  public DeviceRepositoryImpl get() {
    // Each call resolves both providers again and constructs a new repository, so this factory
    // does no caching of its own.
    return provideInstance(deviceApiProvider, profileDataStoreProvider);
  }

  public static DeviceRepositoryImpl provideInstance(Provider<DeviceApi> deviceApiProvider, Provider<ProfileService> profileDataStoreProvider) {
    return new DeviceRepositoryImpl(deviceApiProvider.get(), profileDataStoreProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static DeviceRepositoryImpl_Factory create(Provider<DeviceApi> deviceApiProvider, Provider<ProfileService> profileDataStoreProvider) {
    return new DeviceRepositoryImpl_Factory(deviceApiProvider, profileDataStoreProvider);
  }
}
