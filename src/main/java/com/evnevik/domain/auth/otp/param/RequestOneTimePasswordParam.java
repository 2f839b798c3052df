/*
 * Carries the phone number and device id for a one-time password request. The nested builder
 * gathers both, and build() runs the private constructor, which checks each value through
 * Preconditions before storing it.
 */
package com.evnevik.domain.auth.otp.param;

import com.evnevik.util.exceptions.NullValueException;
import com.evnevik.util.exceptions.Preconditions;

public class RequestOneTimePasswordParam {

  private final String phoneNumber;
  private final String deviceId;

  private RequestOneTimePasswordParam(RequestOneTimePasswordParamBuilder builder)
      throws NullValueException {
    Preconditions.checkNotEmpty((Object) builder.phoneNumber);
    Preconditions.checkNotEmpty((Object) builder.deviceId);

    this.phoneNumber = builder.phoneNumber;
    this.deviceId = builder.deviceId;
  }

  @Override
  public String toString() {
    // Both values appear in this text, including the full phone number.
    return "RequestOneTimePasswordParam{" + "phoneNumber='" + phoneNumber + '\'' + ", deviceId='"
        + deviceId + '\'' + '}';
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public static final class RequestOneTimePasswordParamBuilder {

    private String phoneNumber;
    private String deviceId;

    public RequestOneTimePasswordParamBuilder setPhoneNumber(String phoneNumber) {
      this.phoneNumber = phoneNumber;
      return this;
    }

    public RequestOneTimePasswordParamBuilder setDeviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }

    /**
     * Failures of the constructor checks surface here as NullValueException.
     */
    public RequestOneTimePasswordParam build() throws NullValueException {
      return new RequestOneTimePasswordParam(this);
    }
  }
}
