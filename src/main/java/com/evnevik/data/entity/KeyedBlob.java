/*
 * Pairs a String key with a raw byte payload, set by constructor, setters or the nested Builder;
 * KeyedBlobMapper fills the payload with public key bytes followed by private key bytes.
 */
package com.evnevik.data.entity;

public class KeyedBlob
{

  private String key;

  private byte[] payload;

  private KeyedBlob(Builder builder)
  {
    this.key = builder.key;
    this.payload = builder.payload;
  }

  public KeyedBlob(String key, byte[] payload)
  {
    this.key       = key;
    this.payload   = payload;
  }

  public KeyedBlob() {}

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
   * Stores the reference as given; KeyedBlobMapper.toModel later splits it at byte 32.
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

    public KeyedBlob build() {
      return new KeyedBlob(this);
    }
  }

}
