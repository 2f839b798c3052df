package com.evnevik.mvp.v2.device.details;

import android.text.Spannable;
import android.text.SpannableString;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.n;
import androidx.lifecycle.p;
import androidx.lifecycle.u;

import com.tungsten.app.R;
import com.evnevik.domain.device.usecase.GetDeviceUseCase;
import com.evnevik.domain.device.usecase.RemoveDeviceUseCase;
import com.evnevik.domain.device2.Device;
import com.evnevik.mvp.v2.LiveDataExtensionsKt;
import com.evnevik.mvp.v2.SingleEventLiveData;
import com.evnevik.util.RelativeDateFormatter;
import com.evnevik.util.schedulers.CallbackSubscriber;

import e.e.b.j;

/**
 * View model for one device's details. Every display field is derived from device, so setting
 * device refreshes them all together, while events carries one-shot outcomes.
 */
public final class DeviceDetailsViewModel extends u {
  private final GetDeviceUseCase deviceUseCase;
  private final RemoveDeviceUseCase removeUseCase;
  private final RelativeDateFormatter dateFormatter;
  private final SingleEventLiveData<DeviceDetailsEvent> events;
  private p<Device> device;
  private final p<Boolean> empty;
  private final p<Integer> icon;
  private final p<Integer> typeName;
  private final p<String> createdDate;
  private final p<String> lastSeenDate;
  private final p<Boolean> currentDevice;
  private final p<Spannable> description;
  private final p<Integer> descriptionResource;

  public final SingleEventLiveData<DeviceDetailsEvent> getEvents() {
    return this.events;
  }

  public final p<Device> getDevice() {
    return this.device;
  }

  public final p<Boolean> getEmpty() {
    return this.empty;
  }

  public final p<Integer> getIcon() {
    return this.icon;
  }

  public final p<Integer> getTypeName() {
    return this.typeName;
  }

  public final p<String> getCreatedDate() {
    return this.createdDate;
  }

  public final p<String> getLastSeenDate() {
    return this.lastSeenDate;
  }

  public final p<Boolean> getCurrentDevice() {
    return this.currentDevice;
  }

  public final p<Spannable> getDescription() {
    return this.description;
  }

  public final p<Integer> getDescriptionResource() {
    return this.descriptionResource;
  }

  /**
   * Disposes deviceUseCase after the superclass step.
   */
  @Override
  protected void a() {
    super.a();
    deviceUseCase.dispose();
  }

  /**
   * On success the loaded device replaces device and every derived field is recomputed. On failure
   * device keeps its old value, the error is logged and ERROR_WHEN_LOADING is emitted.
   */
  public final void loadDevice(String deviceId) {
    j.b(deviceId, "deviceId");
    deviceUseCase.execute(deviceId, new CallbackSubscriber<Device>() {
      @Override
      public void onNext(Device device) {
        j.b(device, "device");
        super.onNext(device);
        DeviceDetailsViewModel.this.getDevice().b(device);
      }

      @Override
      public void handleError(Throwable e) {
        j.b(e, "e");
        h.a.a_2.e(e, "Could not load device");
        events.b(DeviceDetailsEvent.ERROR_WHEN_LOADING);
      }
    });
  }

  /**
   * Requires a device to have been loaded, because its id names what is removed. empty stays true
   * while the removal is pending.
   */
  public final void removeDevice() {
    empty.b(true);
    RemoveDeviceUseCase removeDeviceUseCase = removeUseCase;
    Device value = device.a();
    if (value == null) {
      j.a();
    }
    removeDeviceUseCase.execute(value.getId(), new CallbackSubscriber<Void>() {
      @Override
      public void handleComplete() {
        super.handleComplete();
        // empty is reset before DEVICE_REMOVED is emitted, so anything reacting to the event
        // already sees false.
        empty.b(false);
        events.b(DeviceDetailsEvent.DEVICE_REMOVED);
      }

      @Override
      public void handleError(Throwable e) {
        j.b(e, "e");
        h.a.a_2.e(e, "Could not remove device");
        // The failure path also resets empty, so a failed removal never leaves the screen marked
        // empty.
        empty.b(false);
        events.b(DeviceDetailsEvent.ERROR_WHEN_REMOVING_DEVICE);
      }
    });
  }

  /**
   * One-shot outcomes for the screen. The last two report failures of loadDevice and removeDevice
   * respectively.
   */
  public enum DeviceDetailsEvent {
    FINGERPRINT_CLICKED,
    DEVICE_REMOVED,
    ERROR_WHEN_LOADING,
    ERROR_WHEN_REMOVING_DEVICE;
  }

  public DeviceDetailsViewModel(GetDeviceUseCase getDeviceUseCase, RemoveDeviceUseCase removeDeviceUseCase, RelativeDateFormatter dateFormatter) {
    super();
    j.b(getDeviceUseCase, "getDeviceUseCase");
    j.b(removeDeviceUseCase, "removeDeviceUseCase");
    j.b(dateFormatter, "dateFormatter");
    this.deviceUseCase = getDeviceUseCase;
    this.removeUseCase = removeDeviceUseCase;
    // dateFormatter is assigned before the observers are built, since two of them read it through
    // access$getDateFormatter$p.
    this.dateFormatter = dateFormatter;
    this.events = new SingleEventLiveData<DeviceDetailsEvent>();
    // device must exist before any derived field, because each one registers it as its only
    // source.
    this.device = new p<Device>();
    n<Boolean> emptyData = new n<Boolean>();
    emptyData.a(this.device, new IsEmptyObserver(emptyData, new LiveData<?>[]{this.device}, this));
    // Each derived field gets a starting value that shows until the first device arrives. Here the
    // screen starts empty.
    this.empty = LiveDataExtensionsKt.setValue(emptyData, true);
    n<Integer> iconData = new n<Integer>();
    iconData.a(this.device, new IconObserver(iconData, new LiveData<?>[]{this.device}, this));
    this.icon = LiveDataExtensionsKt.setValue(iconData, R.drawable.ic_device_phone_large);
    n<Integer> typeNameData = new n<Integer>();
    typeNameData.a(this.device, new TypeNameObserver(typeNameData, new LiveData<?>[]{this.device}, this));
    this.typeName = LiveDataExtensionsKt.setValue(typeNameData, R.string.special__empty);
    n<String> createdDateData = new n<String>();
    createdDateData.a(this.device, new CreatedDateObserver(createdDateData, new LiveData<?>[]{this.device}, this));
    this.createdDate = LiveDataExtensionsKt.setValue(createdDateData, "");
    n<String> lastSeenDateData = new n<String>();
    lastSeenDateData.a(this.device, new LastSeenDateObserver(lastSeenDateData, new LiveData<?>[]{this.device}, this));
    this.lastSeenDate = LiveDataExtensionsKt.setValue(lastSeenDateData, "");
    n<Boolean> currentDeviceData = new n<Boolean>();
    currentDeviceData.a(this.device, new CurrentDeviceObserver(currentDeviceData, new LiveData<?>[]{this.device}, this));
    this.currentDevice = LiveDataExtensionsKt.setValue(currentDeviceData, false);
    n<Spannable> descriptionData = new n<Spannable>();
    descriptionData.a(this.device, new DeviceNameObserver(descriptionData, new LiveData<?>[]{this.device}, this));
    this.description = LiveDataExtensionsKt.setValue(descriptionData, new SpannableString(""));
    n<Integer> descriptionResourceData = new n<Integer>();
    descriptionResourceData.a(this.device, new DescriptionObserver(descriptionResourceData, new LiveData<?>[]{this.device}, this));
    this.descriptionResource = LiveDataExtensionsKt.setValue(descriptionResourceData, R.string.my_device_details__description_content);
  }

  /**
   * Lets the date observers in this package read the private dateFormatter.
   */
  public static final RelativeDateFormatter access$getDateFormatter$p(DeviceDetailsViewModel viewModel) {
    return viewModel.dateFormatter;
  }
}
