/*
 * Pairs a String key with a raw byte payload; LabelledBlobMapper writes a RowContent title into
 * the key and the serialized signed init key into the payload.
 */
package com.evnevik.data.entity;

public class LabelledBlob
{

  private String key;

  private byte[] payload;

  /**
   * Builder values pass through the setters rather than direct field writes.
   */
  private LabelledBlob(Builder builder) {
    setKey(builder.key);
    setPayload(builder.payload);
  }

  public LabelledBlob(String key, byte[] payload)
  {
    this.key       = key;
    this.payload   = payload;
  }

  public LabelledBlob() {}

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public byte[] getPayload() {
    return payload;
  }

  /**
   * No copy is taken, so the stored array is shared with the caller.
   */
  public void setPayload(byte[] payload) {
    this.payload = payload;
  }

  public static final class Builder {
    private String key;
    private byte[] payload;

    public Builder withKey(String key) {
      this.key = key;
      return this;
    }

    public Builder withPayload(byte[] payload) {
      this.payload = payload;
      return this;
    }

    public LabelledBlob build() {
      return new LabelledBlob(this); }
    }
}
