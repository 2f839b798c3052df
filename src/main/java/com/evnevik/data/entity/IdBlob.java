/*
 * Pairs a Long id with a raw byte payload, built directly, through setters after the no-argument
 * constructor, or via the nested Builder, which assigns both fields straight to the instance.
 */
package com.evnevik.data.entity;

public class IdBlob
{
  private Long id;

  private byte[] payload;

  private IdBlob(Builder builder)
  {
    this.id = builder.id;
    this.payload = builder.payload;
  }

  public IdBlob(Long id, byte[] payload)
  {
    this.id        = id;
    this.payload   = payload;
  }

  public IdBlob() {}

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public byte[] getPayload() {
    return payload;
  }

  /**
   * Keeps the caller's array itself, not a copy.
   */
  public void setPayload(byte[] payload) {
    this.payload = payload;
  }

  public static final class Builder {
    private Long id;
    private byte[] payload;

    public Builder withId(Long id) {
      this.id = id;
      return this;
    }

    public Builder withPayload(byte[] payload) {
      this.payload = payload;
      return this;
    }

    public IdBlob build() {
      return new IdBlob(this);
    }
  }
}
