/*
 * Dagger factory that builds a DeviceDetailsViewModel from three providers: the get-device use
 * case, the remove-device use case and the date formatter. create wraps the providers and get
 * delegates to provideInstance. provideInstance pulls one value from each provider and passes them
 * to the view model constructor, so every get call yields a new view model.
 */
package com.evnevik.mvp.v2.device.details;

import com.evnevik.domain.device.usecase.GetDeviceUseCase;
import com.evnevik.domain.device.usecase.RemoveDeviceUseCase;
import com.evnevik.util.RelativeDateFormatter;

public final class DeviceDetailsViewModel_Factory implements dagger.internal.Factory<DeviceDetailsViewModel> {
  /**
   * The providers are kept instead of their values, so dependencies are requested on every get
   * call, not once when the factory is created.
   */
  private final javax.inject.Provider<GetDeviceUseCase> deviceUseCaseProvider;

  private final javax.inject.Provider<RemoveDeviceUseCase> removeUseCaseProvider;

  private final javax.inject.Provider<RelativeDateFormatter> dateFormatterProvider;

  public DeviceDetailsViewModel_Factory(javax.inject.Provider<GetDeviceUseCase> deviceUseCaseProvider, javax.inject.Provider<RemoveDeviceUseCase> removeUseCaseProvider, javax.inject.Provider<RelativeDateFormatter> dateFormatterProvider) {
    this.deviceUseCaseProvider = deviceUseCaseProvider;
    this.removeUseCaseProvider = removeUseCaseProvider;
    this.dateFormatterProvider = dateFormatterProvider;
  }

  @Override
  public DeviceDetailsViewModel get() {
    return provideInstance(deviceUseCaseProvider, removeUseCaseProvider, dateFormatterProvider);
  }

  /**
   * Static, so it can be used without a factory object; the providers come in the same order as
   * the constructor's parameters.
   */
  public static DeviceDetailsViewModel provideInstance(javax.inject.Provider<GetDeviceUseCase> deviceUseCaseProvider, javax.inject.Provider<RemoveDeviceUseCase> removeUseCaseProvider, javax.inject.Provider<RelativeDateFormatter> dateFormatterProvider) {
    return new DeviceDetailsViewModel(deviceUseCaseProvider.get(), removeUseCaseProvider.get(), dateFormatterProvider.get());
  }

  public static DeviceDetailsViewModel_Factory create(javax.inject.Provider<GetDeviceUseCase> deviceUseCaseProvider, javax.inject.Provider<RemoveDeviceUseCase> removeUseCaseProvider, javax.inject.Provider<RelativeDateFormatter> dateFormatterProvider) {
    return new DeviceDetailsViewModel_Factory(deviceUseCaseProvider, removeUseCaseProvider, dateFormatterProvider);
  }
}
