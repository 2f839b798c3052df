/*
 * Picks the large icon drawable for the device's type each time the view model's device changes,
 * and writes it to the mediator behind icon.
 */
package com.evnevik.mvp.v2.device.details;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.evnevik.domain.device2.Device;
import com.evnevik.mvp.v2.device.DeviceTypeMapper;

/**
 * Subscribes to DeviceDetailsViewModel::device and notifies DeviceDetailsViewModel::icon when transformations are run (after LiveData source changes).
 */
public final class IconObserver<T> implements Observer<Object> {
  final MediatorLiveData mediator;
  final LiveData[] sources;
  final DeviceDetailsViewModel viewModel;

  @Override
  public final void onChanged(Object it) {
    MediatorLiveData target = mediator;
    Device deviceValue = (Device) viewModel.getDevice().getValue();
    // Uses the large variants from DeviceTypeMapper; for example, DESKTOP maps to
    // ic_device_desktop_large. With no device the value is null instead of the starting phone
    // icon.
    Integer valueOf = deviceValue != null ? Integer.valueOf(DeviceTypeMapper.instance.getLargeDeviceIcon(deviceValue.getDeviceType())) : null;
    target.setValue(valueOf);
  }

  public IconObserver(MediatorLiveData mediator, LiveData[] sources, DeviceDetailsViewModel viewModel) {
    this.mediator = mediator;
    this.sources = sources;
    this.viewModel = viewModel;
  }
}
