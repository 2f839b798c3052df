package com.evnevik.mvp.v2.device.details;

import android.text.Spannable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.n;
import androidx.lifecycle.q;

import com.evnevik.domain.device2.Device;
import com.evnevik.mvp.v2.device.FingerprintFormatter;

/**
 * Subscribes to DeviceDetailsViewModel::device and notifies DeviceDetailsViewModel::description when transformations are run (after LiveData source changes).
 */
public final class DeviceNameObserver<T> implements q<Object> {
  /**
   * Formats the device id, not its name, into the description. A null device yields null instead
   * of an empty span.
   */
  final n mediator;
  final LiveData[] sources;
  final DeviceDetailsViewModel viewModel;

  @Override
  public final void onChanged(Object it) {
    n target = mediator;
    Device deviceValue = (Device) viewModel.getDevice().a();
    Spannable format = deviceValue != null ? FingerprintFormatter.format$default(FingerprintFormatter.INSTANCE, deviceValue.getId(), null, null, 6, null) : null;
    target.b(format);
  }

  public DeviceNameObserver(n mediator, LiveData[] sources, DeviceDetailsViewModel viewModel) {
    this.mediator = mediator;
    this.sources = sources;
    this.viewModel = viewModel;
  }
}
