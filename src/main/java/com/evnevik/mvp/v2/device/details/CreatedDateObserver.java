/*
 * Formats the creation time of the view model's device each time its device LiveData changes, and
 * writes the result into the mediator behind createdDate.
 */
package com.evnevik.mvp.v2.device.details;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.evnevik.domain.device2.Device;

/**
 * Subscribes to DeviceDetailsViewModel::device and notifies DeviceDetailsViewModel::createdDate when transformations are run (after LiveData source changes).
 */
public final class CreatedDateObserver<T> implements Observer<Object> {
  final MediatorLiveData mediator;
  final LiveData[] sources;
  final DeviceDetailsViewModel viewModel;

  @Override
  public final void onChanged(Object it) {
    MediatorLiveData target = mediator;
    // Reads the device from the view model rather than the argument; the mediator's only source is
    // that LiveData, so both hold the same value. With no device the result is null, which
    // replaces the starting empty string.
    Device deviceValue = (Device) viewModel.getDevice().getValue();
    String formatFullDateTime = deviceValue != null ? DeviceDetailsViewModel.access$getDateFormatter$p(viewModel).formatFullDateTime(deviceValue.getCreatedAt()) : null;
    target.setValue(formatFullDateTime);
  }

  public CreatedDateObserver(MediatorLiveData mediator, LiveData[] sources, DeviceDetailsViewModel viewModel) {
    this.mediator = mediator;
    this.sources = sources;
    this.viewModel = viewModel;
  }
}
