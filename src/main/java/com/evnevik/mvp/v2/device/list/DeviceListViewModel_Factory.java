/*
 * Dagger factory that builds DeviceListViewModel from a provider of LoadDevicesUseCase. get
 * delegates to provideInstance, which reads the provider and constructs a new view model on every
 * call, so nothing is cached here. create only wraps the given provider.
 */
package com.evnevik.mvp.v2.device.list;

import com.evnevik.domain.device.usecase.LoadDevicesUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeviceListViewModel_Factory implements dagger.internal.Factory<DeviceListViewModel> {
  private final javax.inject.Provider<LoadDevicesUseCase> loadDevicesUseCaseProvider;

  public DeviceListViewModel_Factory(
      javax.inject.Provider<LoadDevicesUseCase> loadDevicesUseCaseProvider) {
    this.loadDevicesUseCaseProvider = loadDevicesUseCaseProvider;
  }

  @Override
  public DeviceListViewModel get() {
    return provideInstance(loadDevicesUseCaseProvider);
  }

  public static DeviceListViewModel provideInstance(
      javax.inject.Provider<LoadDevicesUseCase> loadDevicesUseCaseProvider) {
    // A null use case from the provider makes the view model constructor throw.
    return new DeviceListViewModel(loadDevicesUseCaseProvider.get());
  }

  public static DeviceListViewModel_Factory create(
      javax.inject.Provider<LoadDevicesUseCase> loadDevicesUseCaseProvider) {
    return new DeviceListViewModel_Factory(loadDevicesUseCaseProvider);
  }
}
