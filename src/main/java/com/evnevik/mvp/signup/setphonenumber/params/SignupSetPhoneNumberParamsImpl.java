package com.evnevik.mvp.signup.setphonenumber.params;

import java.io.Serializable;

/**
 * Serializable so it can be carried in an Intent extra, so every field must stay serializable.
 * Constructor order is countryCode, countryIso, sessionToken, signupToken, and swapping two
 * strings would not be caught by the compiler.
 */
public final class SignupSetPhoneNumberParamsImpl
    implements SignupSetPhoneNumberParams, Serializable {

  private final String countryCode;
  private final String countryIso;
  private final String sessionToken;
  private final String signupToken;

  public SignupSetPhoneNumberParamsImpl(
      String countryCode, String countryIso, String sessionToken, String signupToken) {

    this.countryCode = countryCode;
    this.countryIso = countryIso;
    this.sessionToken = sessionToken;
    this.signupToken = signupToken;
  }

  @Override
  public String getCountryCode() {

    return countryCode;
  }

  @Override
  public String getCountryIso() {

    return countryIso;
  }

  /**
   * Returns the session token, not the signup token.
   */
  @Override
  public String getToken() {

    return sessionToken;
  }

  @Override
  public String getSignupToken() {

    return signupToken;
  }
}
