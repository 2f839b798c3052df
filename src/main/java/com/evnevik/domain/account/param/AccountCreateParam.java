/*
 * Holds the inputs for creating an account, built through the nested builder. Setters fill the
 * builder in any order, then build() hands it to the private constructor. The constructor checks
 * username, email and password with Preconditions before copying all four values into final
 * fields.
 */
package com.evnevik.domain.account.param;

import com.evnevik.util.exceptions.NullValueException;
import com.evnevik.util.exceptions.Preconditions;

public class AccountCreateParam {

  private final String username;
  private final String email;
  private final String password;
  private final String deviceId;

  private AccountCreateParam(AccountCreateParamBuilder builder) throws NullValueException {
    // deviceId is not checked, so it may stay null. The Object casts bind each call to a
    // checkNotEmpty signature that accepts Object.
    Preconditions.checkNotEmpty((Object) builder.username);
    Preconditions.checkNotEmpty((Object) builder.email);
    Preconditions.checkNotEmpty((Object) builder.password);

    this.username = builder.username;
    this.email = builder.email;
    this.password = builder.password;
    this.deviceId = builder.deviceId;
  }

  public String getUsername() {
    return username;
  }

  public String getEmail() {
    return email;
  }

  public String getPassword() {
    return password;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public static final class AccountCreateParamBuilder {

    private String username;
    private String email;
    private String password;
    private String deviceId;

    public AccountCreateParamBuilder setUsername(String username) {
      this.username = username;
      return this;
    }

    public AccountCreateParamBuilder setEmail(String email) {
      this.email = email;
      return this;
    }

    public AccountCreateParamBuilder setPassword(String password) {
      this.password = password;
      return this;
    }

    public AccountCreateParamBuilder setDeviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }

    /**
     * Each call makes a new object from the builder's current values, so later setter calls leave
     * earlier results unchanged.
     */
    public AccountCreateParam build() throws NullValueException {
      return new AccountCreateParam(this);
    }
  }
}
