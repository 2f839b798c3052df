/*
 * Chooses the string resource for the device description each time the view model's device
 * changes, and writes it to the mediator behind descriptionResource.
 */
package com.evnevik.mvp.v2.device.details;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.tungsten.app.R;
import com.evnevik.domain.device2.Device;

/**
 * Subscribes to DeviceDetailsViewModel::device and notifies DeviceDetailsViewModel::descriptionResource when transformations are run (after LiveData source changes).
 */
public final class DescriptionObserver<T> implements Observer<Object> {
  final MediatorLiveData mediator;
  final LiveData[] sources;
  final DeviceDetailsViewModel viewModel;

  @Override
  public final void onChanged(Object it) {
    MediatorLiveData target = mediator;
    Device deviceValue = (Device) viewModel.getDevice().getValue();
    // The current device gets its own wording and any other device gets the general one. With no
    // device the result is null instead of the general resource that was set as the starting
    // value.
    Integer valueOf = deviceValue != null ? Integer.valueOf(deviceValue.isCurrent() ? R.string.my_device_details__description_content_current_device : R.string.my_device_details__description_content) : null;
    target.setValue(valueOf);
  }

  public DescriptionObserver(MediatorLiveData mediator, LiveData[] sources, DeviceDetailsViewModel viewModel) {
    this.mediator = mediator;
    this.sources = sources;
    this.viewModel = viewModel;
  }
}
