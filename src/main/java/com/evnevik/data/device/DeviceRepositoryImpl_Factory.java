package com.evnevik.data.device;

import a.a.c_2;

import com.evnevik.data.user.ProfileService;

import javax.a.a_2;

/**
 * Creates a new DeviceRepositoryImpl on every get(); nothing is cached between calls.
 */
public final class DeviceRepositoryImpl_Factory implements c_2<DeviceRepositoryImpl> {
  private final a_2<DeviceApi> deviceApiProvider;

  private final a_2<ProfileService> profileDataStoreProvider;

  public DeviceRepositoryImpl_Factory(a_2<DeviceApi> deviceApiProvider, a_2<ProfileService> profileDataStoreProvider) {
    this.deviceApiProvider = deviceApiProvider;
    this.profileDataStoreProvider = profileDataStoreProvider;
  }

  @Override
  public DeviceRepositoryImpl get() {
    return provideInstance(deviceApiProvider, profileDataStoreProvider);
  }

  /**
   * Both providers are asked for their values at call time, once per instance built.
   */
  public static DeviceRepositoryImpl provideInstance(a_2<DeviceApi> deviceApiProvider, a_2<ProfileService> profileDataStoreProvider) {
    return new DeviceRepositoryImpl(deviceApiProvider.get(), profileDataStoreProvider.get());
  }

  public static DeviceRepositoryImpl_Factory create(a_2<DeviceApi> deviceApiProvider, a_2<ProfileService> profileDataStoreProvider) {
    return new DeviceRepositoryImpl_Factory(deviceApiProvider, profileDataStoreProvider);
  }
}
