package com.evnevik.data.eventing.sync.conversation;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.domain.observer.Observer;

/**
 * Represents a device ID reassignment for a profile.
 */
public class DeviceReassignmentRequest implements Observer {
  /**
   * Identical field for field to DeviceReassignment. Both fields are public, unvalidated, and null
   * when absent.
   */
  @JsonProperty("profile_id")
  public String profileId;

  @JsonProperty("new_device_id")
  public String newDeviceId;
}
