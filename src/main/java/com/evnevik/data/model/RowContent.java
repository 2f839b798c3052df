/*
 * Holds a title and a SignedInitKey; the setters are private and called only from the constructor,
 * so values fixed by the Builder cannot be changed afterward.
 */
package com.evnevik.data.model;

import com.evnevik.crypto.keys.SignedInitKey;

/**
 * Payload wrapper that holds a signed init key under a title
 */
public final class RowContent
{
  private String title;
  /**
   * Nothing here checks for null, so a missing descriptor reaches LabelledBlobMapper's serializer
   * unchanged.
   */
  private SignedInitKey descriptor;

  private RowContent(Builder builder)
  {
    setTitle(builder.title);
    setDescriptor(builder.descriptor);
  }

  public String getTitle() {
    return title;
  }

  private void setTitle(String title) {
    this.title = title;
  }

  public SignedInitKey getDescriptor() {
    return descriptor;
  }

  private void setDescriptor(SignedInitKey descriptor) {
    this.descriptor = descriptor;
  }

  public final static class Builder {
    private String title;
    private SignedInitKey descriptor;

    public Builder withTitle(String title) {
      this.title = title;
      return this;
    }
    public Builder withDescriptor(SignedInitKey descriptor) {
      this.descriptor = descriptor;
      return this;
    }
    /**
     * Passes any field left unset on as null.
     */
    public RowContent build() {
      return new RowContent(this);
    }
  }
}
