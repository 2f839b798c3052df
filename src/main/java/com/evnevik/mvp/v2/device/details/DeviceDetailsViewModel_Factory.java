package com.evnevik.mvp.v2.device.details;

import com.evnevik.domain.device.usecase.GetDeviceUseCase;
import com.evnevik.domain.device.usecase.RemoveDeviceUseCase;
import com.evnevik.util.RelativeDateFormatter;

/**
 * Builds DeviceDetailsViewModel from three providers. Nothing is created until get is called.
 */
public final class DeviceDetailsViewModel_Factory implements a.a.c_2<DeviceDetailsViewModel> {
  private final javax.a.a_2<GetDeviceUseCase> deviceUseCaseProvider;

  private final javax.a.a_2<RemoveDeviceUseCase> removeUseCaseProvider;

  private final javax.a.a_2<RelativeDateFormatter> dateFormatterProvider;

  public DeviceDetailsViewModel_Factory(javax.a.a_2<GetDeviceUseCase> deviceUseCaseProvider, javax.a.a_2<RemoveDeviceUseCase> removeUseCaseProvider, javax.a.a_2<RelativeDateFormatter> dateFormatterProvider) {
    this.deviceUseCaseProvider = deviceUseCaseProvider;
    this.removeUseCaseProvider = removeUseCaseProvider;
    this.dateFormatterProvider = dateFormatterProvider;
  }

  /**
   * Each call builds a new view model from values taken from the providers at that moment.
   */
  @Override
  public DeviceDetailsViewModel get() {
    return provideInstance(deviceUseCaseProvider, removeUseCaseProvider, dateFormatterProvider);
  }

  public static DeviceDetailsViewModel provideInstance(javax.a.a_2<GetDeviceUseCase> deviceUseCaseProvider, javax.a.a_2<RemoveDeviceUseCase> removeUseCaseProvider, javax.a.a_2<RelativeDateFormatter> dateFormatterProvider) {
    return new DeviceDetailsViewModel(deviceUseCaseProvider.get(), removeUseCaseProvider.get(), dateFormatterProvider.get());
  }

  /**
   * Only wraps the providers. No provider is queried here.
   */
  public static DeviceDetailsViewModel_Factory create(javax.a.a_2<GetDeviceUseCase> deviceUseCaseProvider, javax.a.a_2<RemoveDeviceUseCase> removeUseCaseProvider, javax.a.a_2<RelativeDateFormatter> dateFormatterProvider) {
    return new DeviceDetailsViewModel_Factory(deviceUseCaseProvider, removeUseCaseProvider, dateFormatterProvider);
  }
}
