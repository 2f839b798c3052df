package com.evnevik.data.eventing.sync.conversation;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.domain.observer.Observer;

/**
 * Represents a device ID reassignment for a profile.
 */
public class DeviceReassignment implements Observer {
  /**
   * Same JSON keys as DeviceReassignmentRequest, profile_id and new_device_id. Only the Java type
   * differs.
   */
  @JsonProperty("profile_id")
  public String profileId;

  @JsonProperty("new_device_id")
  public String newDeviceId;
}
