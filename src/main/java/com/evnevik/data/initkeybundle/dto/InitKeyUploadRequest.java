/*
 * JSON request body for uploading a key bundle, with Jackson mapping each public field to a
 * snake_case key. Code fills it through the builder, or Jackson fills it through the no-argument
 * constructor, and validate then checks the required fields before use. PublicInitKey entries
 * carry the one-time keys and are validated one by one.
 */
package com.evnevik.data.initkeybundle.dto;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.messaging.protocol.Validatable;
import com.evnevik.domain.messaging.exception.MessagingException;

import java.util.List;

/**
 * Unknown JSON keys are skipped on read instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InitKeyUploadRequest implements Validatable {

  @JsonProperty("device_multicast_id")
  public String multicastId;
  @JsonProperty("signed_initkey_public_id")
  public String signedInitKeyPublicId;
  @JsonProperty("profile_id")
  public String profileId;
  @JsonProperty("signed_initkey_public_value")
  public String signedInitKeyPublicValue;
  @JsonProperty("signed_initkey_signature")
  public String signedInitKeySignature;
  @JsonProperty("identity_key")
  public String identityKey;
  /**
   * Left out of the JSON when null; validate rejects a null or empty deviceId, so a request that
   * passed validation always sends it.
   */
  @JsonProperty("device_id")
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public String deviceId;
  @JsonProperty("device_sdk_id")
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public String deviceSdkId;
  @JsonProperty("initkeys_attributes")
  public List<PublicInitKey> initKeyAttributes;

  /**
   * The attribute list is assigned by reference, so later changes to the list passed to the
   * builder show up in this request.
   */
  private InitKeyUploadRequest(InitKeyUploadRequestBuilder builder) {
    multicastId = builder.multicastId;
    signedInitKeyPublicId = builder.signedInitKeyPublicId;
    profileId = builder.profileId;
    signedInitKeyPublicValue = builder.signedInitKeyPublicValue;
    signedInitKeySignature = builder.signedInitKeySignature;
    identityKey = builder.identityKey;
    deviceId = builder.deviceId;
    deviceSdkId = builder.deviceSdkId;
    initKeyAttributes = builder.initKeyAttributes;
  }

  /**
   * Used by Jackson, which sets the public fields directly afterwards.
   */
  public InitKeyUploadRequest() {
  }

  @Override
  public void validate() {
    if (TextUtils.isEmpty(profileId))
      throw new MessagingException("profileId is null or empty");
    if (TextUtils.isEmpty(signedInitKeyPublicValue))
      throw new MessagingException("signedInitKeyPublicValue is null or empty");
    if (TextUtils.isEmpty(signedInitKeySignature))
      throw new MessagingException("signedInitKeySignature is null or empty");
    if (TextUtils.isEmpty(identityKey))
      throw new MessagingException("v is null or empty");

    if (TextUtils.isEmpty(deviceId))
      throw new MessagingException("deviceId is null or empty");
    if (TextUtils.isEmpty(deviceSdkId))
      throw new MessagingException("deviceSdkId is null or empty");

    if (initKeyAttributes == null)
      throw new MessagingException("initKeyAttributes == null");
    // Each entry validates itself; the first invalid one throws, and a null entry fails with
    // NullPointerException because validate is called on it.
    for (Validatable v : initKeyAttributes)
      v.validate();
  }

  /**
   * Mutable builder; unset fields stay null and build performs no checks, so call validate on the
   * result.
   */
  public static final class InitKeyUploadRequestBuilder {
    private String multicastId;
    private String signedInitKeyPublicId;
    private String profileId;
    private String signedInitKeyPublicValue;
    private String signedInitKeySignature;
    private String identityKey;
    private String deviceId;
    private String deviceSdkId;
    private List<PublicInitKey> initKeyAttributes;

    public InitKeyUploadRequestBuilder() {
    }

    public InitKeyUploadRequestBuilder setMulticastId(String val) {
      multicastId = val;
      return this;
    }

    public InitKeyUploadRequestBuilder setSignedInitKeyPublicId(String val) {
      signedInitKeyPublicId = val;
      return this;
    }

    public InitKeyUploadRequestBuilder setProfileId(String val) {
      profileId = val;
      return this;
    }

    public InitKeyUploadRequestBuilder setSignedInitKeyPublicValue(String val) {
      signedInitKeyPublicValue = val;
      return this;
    }

    public InitKeyUploadRequestBuilder setSignedInitKeySignature(String val) {
      signedInitKeySignature = val;
      return this;
    }

    public InitKeyUploadRequestBuilder setIdentityKey(String val) {
      identityKey = val;
      return this;
    }

    public InitKeyUploadRequestBuilder setDeviceId(String val) {
      deviceId = val;
      return this;
    }

    public InitKeyUploadRequestBuilder setDeviceSdkId(String val) {
      deviceSdkId = val;
      return this;
    }

    public InitKeyUploadRequestBuilder setInitKeyAttributes(List<PublicInitKey> val) {
      initKeyAttributes = val;
      return this;
    }

    public InitKeyUploadRequest build() {
      return new InitKeyUploadRequest(this);
    }
  }
}
