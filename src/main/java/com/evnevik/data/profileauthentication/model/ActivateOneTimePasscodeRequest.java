/*
 * Models the body of the activate_one_time_pass_code command: CommandRequest receives the command
 * name and request ID, and Jackson writes the nested parameters under "params". Callers wrap the
 * passcode in a OneTimePasscodeValue, combine it with the profile and authenticated device in
 * ActivateOneTimePasscodeParams, and then pair those params with a request ID through the request
 * builder. Each builder copies its fields into the built object, and any field never set stays
 * null.
 */
package com.evnevik.data.profileauthentication.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.device.model.DeviceRegistration;
import com.evnevik.data.network.model.CommandRequest;
import com.evnevik.data.user.entity.ProfileJson;

public class ActivateOneTimePasscodeRequest extends CommandRequest {

  @JsonProperty("params")
  ActivateOneTimePasscodeParams params;

  public static class ActivateOneTimePasscodeParams {
    @JsonProperty("profile")
    public ProfileJson profile;

    /**
     * Written under one_time_pass_code as a nested object with a single "value" field, not as a
     * bare string.
     */
    @JsonProperty("one_time_pass_code")
    OneTimePasscodeValue oneTimePasswordCode;

    @JsonProperty("authenticated_device")
    DeviceRegistration authenticatedDevice;


    public static final class ActivateOneTimePasscodeParamsBuilder {
      private ProfileJson profile;
      private OneTimePasscodeValue oneTimePasswordCode;
      private DeviceRegistration authenticatedDevice;

      public ActivateOneTimePasscodeParamsBuilder profile(ProfileJson val) {
        profile = val;
        return this;
      }

      public ActivateOneTimePasscodeParamsBuilder oneTimePasswordCode(OneTimePasscodeValue val) {
        oneTimePasswordCode = val;
        return this;
      }

      public ActivateOneTimePasscodeParamsBuilder authenticatedDevice(DeviceRegistration val) {
        authenticatedDevice = val;
        return this;
      }

      public ActivateOneTimePasscodeParams build() {
        return new ActivateOneTimePasscodeParams(this);
      }
    }

    /**
     * Private, so params objects come only from the builder.
     */
    private ActivateOneTimePasscodeParams(ActivateOneTimePasscodeParamsBuilder builder) {
      profile = builder.profile;
      oneTimePasswordCode = builder.oneTimePasswordCode;
      authenticatedDevice = builder.authenticatedDevice;
    }


  }

  public static class OneTimePasscodeValue {
    @JsonProperty("value")
    public String value;

    /**
     * The public constructor and the builder produce the same one-field object.
     */
    public OneTimePasscodeValue(String value) {
      this.value = value;
    }

    public static final class OneTimePasscodeValueBuilder {
      private String value;

      public OneTimePasscodeValueBuilder() {
      }

      public OneTimePasscodeValueBuilder value(String val) {
        value = val;
        return this;
      }

      public OneTimePasscodeValue build() {
        return new OneTimePasscodeValue(this);
      }
    }

    private OneTimePasscodeValue(OneTimePasscodeValueBuilder builder) {
      value = builder.value;
    }
  }

  public static final class ActivateOneTimePasscodeRequestBuilder {
    private String requestId;
    private ActivateOneTimePasscodeParams params;

    public ActivateOneTimePasscodeRequestBuilder() {
    }

    public ActivateOneTimePasscodeRequestBuilder params(ActivateOneTimePasscodeParams params) {
      this.params = params;
      return this;
    }

    public ActivateOneTimePasscodeRequestBuilder requestId(String requestId) {
      this.requestId = requestId;
      return this;
    }

    public ActivateOneTimePasscodeRequest build() {
      return new ActivateOneTimePasscodeRequest(this);
    }
  }

  /**
   * The command name is fixed here, so the builder supplies only the request ID and params; an
   * unset request ID reaches CommandRequest as null.
   */
  private ActivateOneTimePasscodeRequest(ActivateOneTimePasscodeRequestBuilder builder) {
    super("activate_one_time_pass_code", builder.requestId);
    params = builder.params;
  }

}
