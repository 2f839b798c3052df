package com.evnevik.mvp.v2.device.details;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.n;
import androidx.lifecycle.q;

import com.evnevik.domain.device2.Device;

import e.e.b.j;

/**
 * Subscribes to DeviceDetailsViewModel::device and notifies DeviceDetailsViewModel::currentDevice when transformations are run (after LiveData source changes).
 */
public final class CurrentDeviceObserver<T> implements q<Object> {
  final n mediator;
  final LiveData[] sources;
  final DeviceDetailsViewModel viewModel;

  /**
   * A null device yields null rather than false, so the false starting value does not come back
   * once a device is gone.
   */
  @Override
  public final void onChanged(Object it) {
    n body = mediator;
    Boolean isCurrent = null;
    if (viewModel.getDevice().a() != null) {
      Device deviceValue = (Device) viewModel.getDevice().a();
      if (deviceValue == null) {
        j.a();
      }
      isCurrent = Boolean.valueOf(deviceValue.isCurrent());
    }
    body.b(isCurrent);
  }

  public CurrentDeviceObserver(n mediator, LiveData[] sources, DeviceDetailsViewModel viewModel) {
    this.mediator = mediator;
    this.sources = sources;
    this.viewModel = viewModel;
  }
}
