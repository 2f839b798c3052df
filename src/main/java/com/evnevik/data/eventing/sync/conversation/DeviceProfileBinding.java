/*
 * Jackson model binding one device id to one profile id, read from profile_id and device_id and
 * exposed through getters and setters.
 */
package com.evnevik.data.eventing.sync.conversation;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.domain.observer.Observer;

/**
 * Model for device ID to profile ID mapping.
 *
 * {
 *   "profile_id": "a_profile_id",
 *   "device_id": "some_device_id"
 * }
 */
public final class DeviceProfileBinding implements Observer {
  /**
   * The fields carry the JSON names, so the getters and setters need no annotations.
   */
  @JsonProperty("profile_id")
  private String profileId;

  @JsonProperty("device_id")
  private String deviceId;

  public final String getProfileId() {
    return profileId;
  }

  public final void setProfileId(String profileId) {
    this.profileId = profileId;
  }

  public final String getDeviceId() {
    return deviceId;
  }

  public final void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }
}
