/*
 * Holds four registration values and exposes them through the Credentials interface that
 * RegisterProfileUseCase reads. getUsername returns name, getPassword returns profileHandle,
 * getToken returns deviceId, and getPhoneNumber returns the phone number. Values are collected in
 * the mutable Builder and copied into final fields by the constructor, so changing the Builder
 * later does not change a built param.
 */
package com.evnevik.domain.registration.param;

import com.evnevik.domain.security.Credentials;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterProfileParam implements Credentials {
  private final String name;
  private final String profileHandle;
  private final String deviceId;
  private final String phoneNumber;

  /**
   * Reads all four fields through the Builder getters, so every unset field reaches the throwUninitializedPropertyAccessException call
   * in its getter.
   */
  public RegisterProfileParam(Builder builder) {
    Intrinsics.checkParameterIsNotNull(builder, "builder");
    // Fields are read in the order name, profileHandle, deviceId, phoneNumber, and the first unset
    // one stops construction; for example, a builder with only name and profileHandle set fails at
    // deviceId.
    this.name = builder.getName();
    this.profileHandle = builder.getProfileHandle();
    this.deviceId = builder.getDeviceId();
    this.phoneNumber = builder.getPhoneNumber();
  }

  @Override
  public String getUsername() {
    return this.name;
  }

  @Override
  public String getPassword() {
    return this.profileHandle;
  }

  @Override
  public String getToken() {
    return this.deviceId;
  }

  public final String getPhoneNumber() {
    return this.phoneNumber;
  }

  /**
   * The fields are public, so they can be assigned directly without going through the setters' checkParameterIsNotNull
   * call.
   */
  public static final class Builder {
    public String name;
    public String profileHandle;
    public String phoneNumber;
    public String deviceId;

    /**
     * If the field is unset, the field name is handed to throwUninitializedPropertyAccessException before the field is returned.
     */
    public final String getDeviceId() {
      String deviceId = this.deviceId;
      if (deviceId == null) {
        Intrinsics.throwUninitializedPropertyAccessException("deviceId");
      }
      return deviceId;
    }

    /**
     * Each setter rejects null and returns the same builder, so calls can be chained before build.
     */
    public final Builder setDeviceId(String value) {
      Intrinsics.checkParameterIsNotNull(value, "value");
      this.deviceId = value;
      return this;
    }

    public final String getName() {
      String name = this.name;
      if (name == null) {
        Intrinsics.throwUninitializedPropertyAccessException("name");
      }
      return name;
    }

    public final Builder setName(String value) {
      Intrinsics.checkParameterIsNotNull(value, "value");
      this.name = value;
      return this;
    }

    public final String getPhoneNumber() {
      String phoneNumber = this.phoneNumber;
      if (phoneNumber == null) {
        Intrinsics.throwUninitializedPropertyAccessException("phoneNumber");
      }
      return phoneNumber;
    }

    public final Builder setPhoneNumber(String value) {
      Intrinsics.checkParameterIsNotNull(value, "value");
      this.phoneNumber = value;
      return this;
    }

    public final String getProfileHandle() {
      String profileHandle = this.profileHandle;
      if (profileHandle == null) {
        Intrinsics.throwUninitializedPropertyAccessException("profileHandle");
      }
      return profileHandle;
    }

    public final Builder setProfileHandle(String value) {
      Intrinsics.checkParameterIsNotNull(value, "value");
      this.profileHandle = value;
      return this;
    }

    /**
     * Fails if any of the four fields is unset, because the constructor reads each one through its
     * checked getter.
     */
    public final RegisterProfileParam build() {
      return new RegisterProfileParam(this);
    }
  }
}
