/*
 * Holds a row of id, name, category and a raw byte payload, each changeable through its setter.
 * Instances come from the four-argument constructor, from the no-argument constructor followed by
 * setters, or from the nested Builder, whose private constructor copies values through the same
 * setters.
 */
package com.evnevik.data.entity;

public class DetailedBlob
{
  private Long id;

  private String name;

  private String category;

  private byte[] payload;

  private DetailedBlob(Builder builder) {
    setId(builder.id);
    setName(builder.name);
    setCategory(builder.category);
    setPayload(builder.payload);
  }

  public DetailedBlob(Long id, String name, String category, byte[] payload) {
    this.id = id;
    this.name = name;
    this.category = category;
    this.payload = payload;
  }

  public DetailedBlob() {}

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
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

  public byte[] getPayload() {
    return payload;
  }

  /**
   * Stores the array reference as given with no copy, so later writes to the caller's array show
   * through getPayload().
   */
  public void setPayload(byte[] payload) {
    this.payload = payload;
  }

  /**
   * Offers no withId, so build() yields an object whose id is null until setId is called.
   */
  public static final class Builder {
    private Long id;
    private String name;
    private String category;
    private byte[] payload;

    public Builder withName(String name) {
      this.name = name;
      return this;
    }

    public Builder withPayload(byte[] payload) {
      this.payload = payload;
      return this;
    }

    public Builder withCategory(String category) {
      this.category = category;
      return this;
    }

    public DetailedBlob build() {
      return new DetailedBlob(this); }
    }
}
