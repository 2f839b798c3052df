/*
 * Holds an id, name, category and raw byte payload, with a setter for each. TaggedBlobMapper fills
 * name with a recipient id, category with a device id and payload with public key bytes, and reads
 * name and category back in that order into a RemoteAddress and the payload into an IdentityKey.
 */
package com.evnevik.data.entity;

public class TaggedBlob
{

  private Long id;

  private String name;
  private String category;
  private byte[] payload;

  public TaggedBlob(Long id, String name, String category, byte[] payload)
  {
    this.id   = id;
    this.name = name;
    this.category = category;
    this.payload = payload;
  }

  public TaggedBlob() {}

  /**
   * Copies builder values through the setters; the Builder has no withId, so id stays null until
   * setId is called.
   */
  private TaggedBlob(Builder builder) {
    setId(builder.id);
    setName(builder.name);
    setCategory(builder.category);
    setPayload(builder.payload);
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public byte[] getPayload() {
    return payload;
  }

  public void setPayload(byte[] payload) {
    this.payload = payload;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getCategory() {
    return category;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public static final class Builder {
    private Long id;
    private String name;
    private String category;
    private byte[] payload;

    public Builder withName(String name) {
      this.name = name;
      return this;
    }

    public Builder withCategory(String category) {
      this.category = category;
      return this;
    }

    public Builder withPayload(byte[] payload) {
      this.payload = payload;
      return this;
    }

    public TaggedBlob build() {
      return new TaggedBlob(this);
    }
  }
}
