package com.evnevik.mvp.signup.setphonenumber.params;

import java.io.Serializable;

/**
 * Serializable so it can be carried in an Intent extra, so every field must stay serializable.
 * Constructor order is name, handle, deviceId, imageUrl, and swapping two
 * strings would not be caught by the compiler.
 */
public final class SignupSetPhoneNumberParamsImpl
    implements SignupSetPhoneNumberParams, Serializable {

  private final String name;
  private final String handle;
  private final String deviceId;
  private final String imageUrl;

  public SignupSetPhoneNumberParamsImpl(
      String name, String handle, String deviceId, String imageUrl) {

    this.name = name;
    this.handle = handle;
    this.deviceId = deviceId;
    this.imageUrl = imageUrl;
  }

  @Override
  public String getName() {

    return name;
  }

  @Override
  public String getHandle() {

    return handle;
  }

  /**
   * Returns the device id.
   */
  @Override
  public String getToken() {

    return deviceId;
  }

  @Override
  public String getImageUrl() {

    return imageUrl;
  }
}
