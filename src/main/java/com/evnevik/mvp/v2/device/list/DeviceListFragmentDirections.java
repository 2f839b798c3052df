/*
 * Builds the navigation action that opens a device's details, with the device id as its only
 * argument. The static factory is the only way in, because the constructor is private and rejects
 * a null id. The navigation component then reads the action id and the Bundle from getArguments,
 * and equals and hashCode let two actions for the same device compare equal.
 */
package com.evnevik.mvp.v2.device.list;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.tungsten.app.R;

import java.util.HashMap;

public class DeviceListFragmentDirections {
  public static ShowDeviceDetailsAction actionShowDeviceDetails(final String deviceId) {
    return new ShowDeviceDetailsAction(deviceId);
  }

  public static class ShowDeviceDetailsAction implements NavDirections {
    /**
     * Raw map that holds the argument under the key "deviceId". The constructor always fills it
     * and nothing else writes to it, so the containsKey checks below always pass.
     */
    private final HashMap arguments = new HashMap();

    private ShowDeviceDetailsAction(final String deviceId) {
      if (deviceId == null) {
        throw new IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("deviceId", deviceId);
    }

    @Override
    public Bundle getArguments() {
      final Bundle __result = new Bundle();
      if (this.arguments.containsKey("deviceId")) {
        __result.putString("deviceId", (String) this.arguments.get("deviceId"));
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_show_device_details;
    }

    public String getDeviceId() {
      return (String) this.arguments.get("deviceId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ShowDeviceDetailsAction that = (ShowDeviceDetailsAction) object;
      if (arguments.containsKey("deviceId") != that.arguments.containsKey("deviceId")) {
        return false;
      }
      if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Follows the same 31-multiplier scheme as equals. With an id hash of h and action id a, the
      // result is (31 + h) * 31 + a.
      result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionShowDeviceDetails(actionId=" + getActionId() + "){"
          + "deviceId=" + getDeviceId()
          + "}";
    }
  }
}
