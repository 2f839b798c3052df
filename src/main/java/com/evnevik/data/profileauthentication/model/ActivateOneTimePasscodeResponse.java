/*
 * Holds the server's reply to the activation command: Jackson reads the "params" object into the
 * authenticated device registration and the profile, and CommandResponse covers the rest of the
 * reply.
 */
package com.evnevik.data.profileauthentication.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.network.model.CommandResponse;
import com.evnevik.data.push.model.PushRegistration;
import com.evnevik.data.user.entity.ProfileJson;

public class ActivateOneTimePasscodeResponse extends CommandResponse {
  @JsonProperty("params")
  public ActivateOneTimePasscodeResponseParams params;

  public static class ActivateOneTimePasscodeResponseParams {
    @JsonProperty("authenticated_device")
    public PushRegistration authenticatedDevice;

    @JsonProperty("profile")
    public ProfileJson profile;
  }

}
