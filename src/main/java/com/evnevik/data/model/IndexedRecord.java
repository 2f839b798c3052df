/*
 * Pairs an Integer index with an InitKeyRecord, both final and set once through the nested
 * Builder.
 */
package com.evnevik.data.model;

import com.evnevik.crypto.keys.InitKeyRecord;

/**
 * Contains an init key record under an index
 */
public final class IndexedRecord
{
  /**
   * May be null; IdBlobMapper.toEntity then stores a null id.
   */
  private final Integer index;
  private final InitKeyRecord content;

  private IndexedRecord(Builder builder) {
    this.index = builder.index;
    this.content = builder.content;
  }

  public Integer getIndex() {
    return index;
  }

  public InitKeyRecord getContent() {
    return content;
  }

  /**
   * build() does not check fields, so either can be null.
   */
  public final static class Builder {
    private Integer index;
    private InitKeyRecord content;

    public Builder withIndex(Integer index) {
      this.index = index;
      return this;
    }
    public Builder withContent(InitKeyRecord content) {
      this.content = content;
      return this;
    }
    public IndexedRecord build() {
      return new IndexedRecord(this);
    }
  }
}
