/*
 * Builds the create_one_time_pass_code_session command from a request ID, a profile and an
 * authenticated device, and places the profile and device under "params". Both classes use
 * NON_NULL inclusion, so a null params, profile or device is left out of the JSON instead of being
 * written as null.
 */
package com.evnevik.data.profileauthentication.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.device.model.DeviceRegistration;
import com.evnevik.data.network.model.CommandRequest;
import com.evnevik.data.user.entity.ProfileJson;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class CreateOneTimePasscodeSessionRequest extends CommandRequest {

  @JsonProperty("params")
  CreateOneTimePasscodeSessionParams params;

  public CreateOneTimePasscodeSessionRequest(String requestId, ProfileJson profileJson, DeviceRegistration authenticatedDevice) {
    super("create_one_time_pass_code_session", requestId);
    // params is always assigned here, so it is never null after construction, even when both
    // arguments are null; in that case it serializes as an empty object.
    params = new CreateOneTimePasscodeSessionParams(profileJson, authenticatedDevice);

  }

  @JsonInclude(JsonInclude.Include.NON_NULL)
  public static class CreateOneTimePasscodeSessionParams {
    @JsonProperty("profile")
    public ProfileJson profile;

    @JsonProperty("authenticated_device")
    DeviceRegistration authenticatedDevice;

    public CreateOneTimePasscodeSessionParams(ProfileJson profile, DeviceRegistration authenticatedDevice) {
      this.profile = profile;
      this.authenticatedDevice = authenticatedDevice;
    }
  }
}
