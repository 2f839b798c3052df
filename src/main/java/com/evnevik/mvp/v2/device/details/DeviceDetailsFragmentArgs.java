/*
 * Holds the navigation arguments for the device details screen. fromBundle reads them from a
 * Bundle, and they are stored in a map under the key deviceId. equals and hashCode depend only on
 * whether that key is present and on its value.
 */
package com.evnevik.mvp.v2.device.details;

import android.os.Bundle;

import java.util.HashMap;

public class DeviceDetailsFragmentArgs implements androidx.navigation.NavArgs {
  private final HashMap arguments = new HashMap();

  private DeviceDetailsFragmentArgs() {
  }

  public static DeviceDetailsFragmentArgs fromBundle(Bundle bundle) {
    DeviceDetailsFragmentArgs __result = new DeviceDetailsFragmentArgs();
    // The class loader is set on the bundle before any value is read from it.
    bundle.setClassLoader(DeviceDetailsFragmentArgs.class.getClassLoader());
    // deviceId is required and has no default, so a missing key or a null string both throw
    // IllegalArgumentException. An instance returned from here therefore always holds a non-null
    // id.
    if (bundle.containsKey("deviceId")) {
      String deviceId;
      deviceId = bundle.getString("deviceId");
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("deviceId", deviceId);
    } else {
      throw new IllegalArgumentException("Required argument \"deviceId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public String getDeviceId() {
    return (String) arguments.get("deviceId");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    DeviceDetailsFragmentArgs that = (DeviceDetailsFragmentArgs) object;
    // An instance that has the key never equals one that lacks it, even when both ids read as
    // null.
    if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
      return false;
    }
    if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: for deviceId "a" this gives 31 * 1 + 97 = 128, the same as any other instance
    // holding an equal id.
    result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DeviceDetailsFragmentArgs{"
        + "deviceId=" + getDeviceId()
        + "}";
  }
}
