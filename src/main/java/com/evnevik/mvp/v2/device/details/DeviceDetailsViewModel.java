/*
 * Loads one device through a use case, keeps it in a LiveData and derives every display field from
 * it. The constructor wires eight MediatorLiveData fields, and each has its own observer class
 * that reads device and writes only its own mediator. One device set by loadDevice therefore
 * refreshes the icon, type name, dates, flags and description together. Removal runs through a
 * second use case and reports its outcome as an event on events, with empty set to true for the
 * length of the call.
 */
package com.evnevik.mvp.v2.device.details;

import android.text.Spannable;
import android.text.SpannableString;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tungsten.app.R;
import com.evnevik.domain.device.usecase.GetDeviceUseCase;
import com.evnevik.domain.device.usecase.RemoveDeviceUseCase;
import com.evnevik.domain.device2.Device;
import com.evnevik.mvp.v2.LiveDataExtensionsKt;
import com.evnevik.mvp.v2.SingleEventLiveData;
import com.evnevik.util.RelativeDateFormatter;
import com.evnevik.util.schedulers.CallbackSubscriber;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceDetailsViewModel extends ViewModel {
  private final GetDeviceUseCase deviceUseCase;
  private final RemoveDeviceUseCase removeUseCase;
  private final RelativeDateFormatter dateFormatter;
  /**
   * Outcome events for the screen; the callbacks in loadDevice and removeDevice post load
   * failures, removal failures and successful removals here.
   */
  private final SingleEventLiveData<DeviceDetailsEvent> events;
  /**
   * The single source for every derived field; within this class only the loadDevice callback
   * assigns it.
   */
  private MutableLiveData<Device> device;
  /**
   * True while no device is loaded and while a removal is running. IsEmptyObserver derives it, but
   * removeDevice also writes it directly.
   */
  private final MutableLiveData<Boolean> empty;
  private final MutableLiveData<Integer> icon;
  private final MutableLiveData<Integer> typeName;
  private final MutableLiveData<String> createdDate;
  private final MutableLiveData<String> lastSeenDate;
  private final MutableLiveData<Boolean> currentDevice;
  /**
   * Filled by DeviceNameObserver from the device id run through FingerprintFormatter.
   */
  private final MutableLiveData<Spannable> description;
  private final MutableLiveData<Integer> descriptionResource;

  public final SingleEventLiveData<DeviceDetailsEvent> getEvents() {
    return this.events;
  }

  public final MutableLiveData<Device> getDevice() {
    return this.device;
  }

  public final MutableLiveData<Boolean> getEmpty() {
    return this.empty;
  }

  public final MutableLiveData<Integer> getIcon() {
    return this.icon;
  }

  public final MutableLiveData<Integer> getTypeName() {
    return this.typeName;
  }

  public final MutableLiveData<String> getCreatedDate() {
    return this.createdDate;
  }

  public final MutableLiveData<String> getLastSeenDate() {
    return this.lastSeenDate;
  }

  public final MutableLiveData<Boolean> getCurrentDevice() {
    return this.currentDevice;
  }

  public final MutableLiveData<Spannable> getDescription() {
    return this.description;
  }

  public final MutableLiveData<Integer> getDescriptionResource() {
    return this.descriptionResource;
  }

  /**
   * Disposes deviceUseCase and removeUseCase after the superclass step.
   */
  @Override
  protected void onCleared() {
    super.onCleared();
    deviceUseCase.dispose();
    removeUseCase.dispose();
  }

  /**
   * Requests the device with this id. A result is stored in device, which makes every derived
   * mediator recompute; a failure is logged and posted as ERROR_WHEN_LOADING. Each onNext replaces
   * the previous device, so the screen shows the latest one emitted.
   */
  public final void loadDevice(String deviceId) {
    Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
    deviceUseCase.execute(deviceId, new CallbackSubscriber<Device>() {
      @Override
      public void onNext(Device device) {
        Intrinsics.checkParameterIsNotNull(device, "device");
        super.onNext(device);
        DeviceDetailsViewModel.this.getDevice().setValue(device);
      }

      @Override
      public void handleError(Throwable e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        timber.log.Timber.e(e, "Could not load device");
        events.setValue(DeviceDetailsEvent.ERROR_WHEN_LOADING);
      }
    });
  }

  /**
   * Removes the loaded device by its id and reports the outcome through events. A device must
   * already be loaded; with none, the Kotlin null check throws before the use case runs.
   */
  public final void removeDevice() {
    // Both callbacks set this back to false before they post their event, so observers see the
    // reset before they react to the outcome.
    empty.setValue(true);
    RemoveDeviceUseCase removeDeviceUseCase = removeUseCase;
    Device value = device.getValue();
    if (value == null) {
      Intrinsics.throwNpe();
    }
    removeDeviceUseCase.execute(value.getId(), new CallbackSubscriber<Void>() {
      @Override
      public void handleComplete() {
        super.handleComplete();
        empty.setValue(false);
        events.setValue(DeviceDetailsEvent.DEVICE_REMOVED);
      }

      @Override
      public void handleError(Throwable e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        timber.log.Timber.e(e, "Could not remove device");
        empty.setValue(false);
        events.setValue(DeviceDetailsEvent.ERROR_WHEN_REMOVING_DEVICE);
      }
    });
  }

  /**
   * Kinds of outcome the view model posts on events.
   */
  public enum DeviceDetailsEvent {
    FINGERPRINT_CLICKED,
    DEVICE_REMOVED,
    ERROR_WHEN_LOADING,
    ERROR_WHEN_REMOVING_DEVICE;
  }

  /**
   * Stores the collaborators, then builds each derived field as a MediatorLiveData whose only
   * source is device. device is created first because every addSource call below needs it. Each
   * mediator also gets a starting value through LiveDataExtensionsKt.setValue, such as true for
   * empty. That value stays until device is set and the matching observer runs. As usual for
   * MediatorLiveData, sources are only observed while the mediator itself has active observers.
   */
  public DeviceDetailsViewModel(GetDeviceUseCase getDeviceUseCase, RemoveDeviceUseCase removeDeviceUseCase, RelativeDateFormatter dateFormatter) {
    super();
    Intrinsics.checkParameterIsNotNull(getDeviceUseCase, "getDeviceUseCase");
    Intrinsics.checkParameterIsNotNull(removeDeviceUseCase, "removeDeviceUseCase");
    Intrinsics.checkParameterIsNotNull(dateFormatter, "dateFormatter");
    this.deviceUseCase = getDeviceUseCase;
    this.removeUseCase = removeDeviceUseCase;
    this.dateFormatter = dateFormatter;
    this.events = new SingleEventLiveData<DeviceDetailsEvent>();
    this.device = new MutableLiveData<Device>();
    MediatorLiveData<Boolean> emptyData = new MediatorLiveData<Boolean>();
    emptyData.addSource(this.device, new IsEmptyObserver(emptyData, new LiveData<?>[]{this.device}, this));
    this.empty = LiveDataExtensionsKt.setValue(emptyData, true);
    MediatorLiveData<Integer> iconData = new MediatorLiveData<Integer>();
    iconData.addSource(this.device, new IconObserver(iconData, new LiveData<?>[]{this.device}, this));
    this.icon = LiveDataExtensionsKt.setValue(iconData, R.drawable.ic_device_phone_large);
    // Example: once a TABLET device is set, IconObserver replaces ic_device_phone_large with
    // ic_device_tablet_large and TypeNameObserver replaces special__empty with
    // device_type__tablet.
    MediatorLiveData<Integer> typeNameData = new MediatorLiveData<Integer>();
    typeNameData.addSource(this.device, new TypeNameObserver(typeNameData, new LiveData<?>[]{this.device}, this));
    this.typeName = LiveDataExtensionsKt.setValue(typeNameData, R.string.special__empty);
    MediatorLiveData<String> createdDateData = new MediatorLiveData<String>();
    createdDateData.addSource(this.device, new CreatedDateObserver(createdDateData, new LiveData<?>[]{this.device}, this));
    this.createdDate = LiveDataExtensionsKt.setValue(createdDateData, "");
    MediatorLiveData<String> lastSeenDateData = new MediatorLiveData<String>();
    lastSeenDateData.addSource(this.device, new LastSeenDateObserver(lastSeenDateData, new LiveData<?>[]{this.device}, this));
    this.lastSeenDate = LiveDataExtensionsKt.setValue(lastSeenDateData, "");
    MediatorLiveData<Boolean> currentDeviceData = new MediatorLiveData<Boolean>();
    currentDeviceData.addSource(this.device, new CurrentDeviceObserver(currentDeviceData, new LiveData<?>[]{this.device}, this));
    this.currentDevice = LiveDataExtensionsKt.setValue(currentDeviceData, false);
    MediatorLiveData<Spannable> descriptionData = new MediatorLiveData<Spannable>();
    descriptionData.addSource(this.device, new DeviceNameObserver(descriptionData, new LiveData<?>[]{this.device}, this));
    this.description = LiveDataExtensionsKt.setValue(descriptionData, new SpannableString(""));
    MediatorLiveData<Integer> descriptionResourceData = new MediatorLiveData<Integer>();
    descriptionResourceData.addSource(this.device, new DescriptionObserver(descriptionResourceData, new LiveData<?>[]{this.device}, this));
    this.descriptionResource = LiveDataExtensionsKt.setValue(descriptionResourceData, R.string.my_device_details__description_content);
  }

  /**
   * Static accessor through which the observer classes reach the private dateFormatter when they
   * format the created and last-seen dates.
   */
  public static final RelativeDateFormatter access$getDateFormatter$p(DeviceDetailsViewModel viewModel) {
    return viewModel.dateFormatter;
  }
}
