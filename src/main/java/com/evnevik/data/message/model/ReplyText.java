/*
 * Holds only the reply's own text under "text". It is used both when reading and when writing
 * replies.
 */
package com.evnevik.data.message.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class ReplyText {

  public final String getText() {
    return this.text;
  }

  public final void setText(String text) {
    this.text = text;
  }

  @JsonProperty("text")
  private String text;
}
