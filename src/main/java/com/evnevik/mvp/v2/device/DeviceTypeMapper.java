/*
 * Maps a DeviceType to Android resource ids through one shared instance: a small icon, a large
 * icon or a display-name string. Each method rejects a null type before its switch. In the icon
 * methods only DESKTOP and TABLET have their own case, so PHONE and every other type fall back to
 * the phone drawables.
 */
package com.evnevik.mvp.v2.device;

import com.tungsten.app.R;

import com.evnevik.domain.device2.DeviceType;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceTypeMapper {
  /**
   * Single shared instance; the private constructor keeps callers on it.
   */
  public static final DeviceTypeMapper instance = new DeviceTypeMapper();

  private DeviceTypeMapper() {
  }

  public final int getDeviceIcon(DeviceType deviceType) {
    Intrinsics.checkParameterIsNotNull(deviceType, "deviceType");
    switch (deviceType) {
      case DESKTOP:
        return R.drawable.ic_device_desktop;
      case TABLET:
        return R.drawable.ic_device_tablet;
      default:
        return R.drawable.ic_device_phone;
    }
  }

  public final int getLargeDeviceIcon(DeviceType deviceType) {
    Intrinsics.checkParameterIsNotNull(deviceType, "deviceType");
    switch (deviceType) {
      case DESKTOP:
        return R.drawable.ic_device_desktop_large;
      case TABLET:
        return R.drawable.ic_device_tablet_large;
      default:
        return R.drawable.ic_device_phone_large;
    }
  }

  public final int getDeviceTypeName(DeviceType deviceType) {
    Intrinsics.checkParameterIsNotNull(deviceType, "deviceType");
    switch (deviceType) {
      case DESKTOP:
        return R.string.device_type__desktop;
      case TABLET:
        return R.string.device_type__tablet;
      case PHONE:
        return R.string.device_type__phone;
      // PHONE has its own case here, unlike in the icon methods, so only types other than the
      // three named ones get the unknown-type string.
      default:
        return R.string.device_type__unknown;
    }
  }
}
