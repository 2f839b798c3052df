/*
 * Models the one_time_pass_code_signup command: a params object holding the profile and
 * authenticated device, built with OneTimePasscodeSignupParamsBuilder, is paired with a request ID
 * by OneTimePasscodeSignupRequestBuilder. Both constructors are private, so only the builders
 * create instances. No NON_NULL inclusion is declared, so unset fields are written as null under
 * Jackson's default.
 */
package com.evnevik.data.profileauthentication.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.device.model.DeviceRegistration;
import com.evnevik.data.network.model.CommandRequest;
import com.evnevik.data.user.entity.ProfileJson;

public class OneTimePasscodeSignupRequest extends CommandRequest {

  @JsonProperty("params")
  OneTimePasscodeSignupParams params;

  public static class OneTimePasscodeSignupParams {
    @JsonProperty("profile")
    public ProfileJson profile;

    @JsonProperty("authenticated_device")
    DeviceRegistration authenticatedDevice;

    public static final class OneTimePasscodeSignupParamsBuilder {
      private ProfileJson profile;
      private DeviceRegistration authenticatedDevice;

      public OneTimePasscodeSignupParamsBuilder profile(ProfileJson val) {
        profile = val;
        return this;
      }

      public OneTimePasscodeSignupParamsBuilder authenticatedDevice(DeviceRegistration val) {
        authenticatedDevice = val;
        return this;
      }

      public OneTimePasscodeSignupParams build() {
        return new OneTimePasscodeSignupParams(this);
      }
    }

    /**
     * Copies both builder fields; either one stays null if its setter was never called.
     */
    private OneTimePasscodeSignupParams(OneTimePasscodeSignupParamsBuilder builder) {
      profile = builder.profile;
      authenticatedDevice = builder.authenticatedDevice;
    }


  }

  public static final class OneTimePasscodeSignupRequestBuilder {
    private String requestId;
    private OneTimePasscodeSignupParams params;

    public OneTimePasscodeSignupRequestBuilder() {
    }

    public OneTimePasscodeSignupRequestBuilder requestId(String requestId) {
      this.requestId = requestId;
      return this;
    }

    public OneTimePasscodeSignupRequestBuilder params(OneTimePasscodeSignupParams params) {
      this.params = params;
      return this;
    }

    /**
     * build can be called more than once; each call makes a new request that shares the same
     * params object.
     */
    public OneTimePasscodeSignupRequest build() {
      return new OneTimePasscodeSignupRequest(this);
    }
  }

  private OneTimePasscodeSignupRequest(OneTimePasscodeSignupRequestBuilder builder) {
    // The command name is fixed, so only the request ID and params come from the builder.
    super("one_time_pass_code_signup", builder.requestId);
    params = builder.params;
  }
}
