/*
 * Builds the description span from the device id each time the view model's device changes, and
 * writes it to the mediator behind description.
 */
package com.evnevik.mvp.v2.device.details;

import android.text.Spannable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.evnevik.domain.device2.Device;
import com.evnevik.mvp.v2.device.FingerprintFormatter;

/**
 * Subscribes to DeviceDetailsViewModel::device and notifies DeviceDetailsViewModel::description when transformations are run (after LiveData source changes).
 */
public final class DeviceNameObserver<T> implements Observer<Object> {
  final MediatorLiveData mediator;
  final LiveData[] sources;
  final DeviceDetailsViewModel viewModel;

  @Override
  public final void onChanged(Object it) {
    MediatorLiveData target = mediator;
    Device deviceValue = (Device) viewModel.getDevice().getValue();
    // The id goes through FingerprintFormatter with both extra arguments null. With no device the
    // value becomes null, which replaces the empty SpannableString set as the starting value.
    Spannable format = deviceValue != null ? FingerprintFormatter.INSTANCE.format(deviceValue.getId(), null, null) : null;
    target.setValue(format);
  }

  public DeviceNameObserver(MediatorLiveData mediator, LiveData[] sources, DeviceDetailsViewModel viewModel) {
    this.mediator = mediator;
    this.sources = sources;
    this.viewModel = viewModel;
  }
}
