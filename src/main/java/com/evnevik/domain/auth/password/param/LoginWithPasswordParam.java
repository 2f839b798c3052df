/*
 * Immutable login input. The constructor checks profile handle, password and device id with
 * Preconditions and throws NullValueException before any field is set.
 */
package com.evnevik.domain.auth.password.param;

import com.evnevik.util.exceptions.NullValueException;
import com.evnevik.util.exceptions.Preconditions;

public class LoginWithPasswordParam {

  private final String profileHandle;
  private final String password;
  private final String deviceId;

  /**
   * Unlike the other param types here there is no builder; all three values come through this
   * constructor.
   */
  public LoginWithPasswordParam(String profileHandle, String password, String deviceId)
      throws NullValueException {
    Preconditions.checkNotEmpty((Object) profileHandle);
    Preconditions.checkNotEmpty((Object) password);
    Preconditions.checkNotEmpty((Object) deviceId);

    this.profileHandle = profileHandle;
    this.password = password;
    this.deviceId = deviceId;
  }

  @Override
  public String toString() {
    // The password is left out of this text; only the handle and device id appear.
    return "LoginWithPasswordParam{" + "profileHandle='" + profileHandle + '\'' + ", deviceId='"
        + deviceId + '\'' + '}';
  }

  public String getProfileHandle() {
    return profileHandle;
  }

  public String getPassword() {
    return password;
  }

  public String getDeviceId() {
    return deviceId;
  }
}
