/*
 * Works out whether the loaded device is the current one each time the view model's device
 * LiveData changes, and writes the answer into the mediator behind currentDevice.
 */
package com.evnevik.mvp.v2.device.details;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.evnevik.domain.device2.Device;

import kotlin.jvm.internal.Intrinsics;

/**
 * Subscribes to DeviceDetailsViewModel::device and notifies DeviceDetailsViewModel::currentDevice when transformations are run (after LiveData source changes).
 */
public final class CurrentDeviceObserver<T> implements Observer<Object> {
  /**
   * Mediator that receives the derived value; it belongs to the view model's currentDevice field.
   */
  final MediatorLiveData mediator;
  final LiveData[] sources;
  final DeviceDetailsViewModel viewModel;

  @Override
  public final void onChanged(Object it) {
    MediatorLiveData body = mediator;
    // Stays null when no device is loaded, so observers then see null rather than the starting
    // false; otherwise it holds Device.isCurrent().
    Boolean isCurrent = null;
    if (viewModel.getDevice().getValue() != null) {
      Device deviceValue = (Device) viewModel.getDevice().getValue();
      if (deviceValue == null) {
        Intrinsics.throwNpe();
      }
      isCurrent = Boolean.valueOf(deviceValue.isCurrent());
    }
    body.setValue(isCurrent);
  }

  public CurrentDeviceObserver(MediatorLiveData mediator, LiveData[] sources, DeviceDetailsViewModel viewModel) {
    this.mediator = mediator;
    this.sources = sources;
    this.viewModel = viewModel;
  }
}
