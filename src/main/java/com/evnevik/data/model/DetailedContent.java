/*
 * Groups a name, category and SessionRecord; fields are set only by the nested Builder and have
 * getters but no setters, so an instance does not change after build().
 */
package com.evnevik.data.model;

import com.evnevik.crypto.sessions.SessionRecord;

/**
 * Payload wrapper that holds a session record with its name and category
 */
public class DetailedContent
{

  private String name;

  private String category;

  /**
   * DetailedBlobMapper serializes this into DetailedBlob's byte payload and deserializes it back
   * on read.
   */
  private SessionRecord payload;

  private DetailedContent(Builder builder) {
    this.name = builder.name;
    this.category = builder.category;
    this.payload = builder.payload;
  }

  public String getName() {
    return name;
  }

  public String getCategory() {
    return category;
  }

  public SessionRecord getPayload() {
    return payload;
  }

  /**
   * Fields never given a value stay null in the built object.
   */
  public static final class Builder {
    private String name;
    private String category;
    private SessionRecord payload;

    public Builder withName(String name) {
      this.name = name;
      return this;
    }

    public Builder withCategory(String category) {
      this.category = category;
      return this;
    }

    public Builder withPayload(SessionRecord payload) {
      this.payload = payload;
      return this;
    }

    public DetailedContent build() {
      return new DetailedContent(this);
    }
  }
}
