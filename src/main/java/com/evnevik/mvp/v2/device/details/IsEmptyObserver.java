/*
 * Reports whether the view model has no device, recomputed each time its device LiveData changes
 * and written into the mediator behind empty.
 */
package com.evnevik.mvp.v2.device.details;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.evnevik.domain.device2.Device;

/**
 * Subscribes to DeviceDetailsViewModel::device and notifies DeviceDetailsViewModel::empty when transformations are run (after LiveData source changes).
 */
public final class IsEmptyObserver<T> implements Observer<Object> {
  final MediatorLiveData mediator;
  final LiveData[] sources;
  final DeviceDetailsViewModel viewModel;

  @Override
  public final void onChanged(Object it) {
    MediatorLiveData body = mediator;
    Device deviceValue = (Device) viewModel.getDevice().getValue();
    // Unlike the other observers, this one never writes null: a missing device gives true and a
    // loaded one gives false.
    body.setValue(Boolean.valueOf(deviceValue == null));
  }

  public IsEmptyObserver(MediatorLiveData mediator, LiveData[] sources, DeviceDetailsViewModel viewModel) {
    this.mediator = mediator;
    this.sources = sources;
    this.viewModel = viewModel;
  }
}
