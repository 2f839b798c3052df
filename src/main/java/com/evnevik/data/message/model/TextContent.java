/*
 * Holds a text or technical payload. The message text is under "text", and an optional sticker
 * object holds an id and pack_id.
 */
package com.evnevik.data.message.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TextContent implements Payload {
  @JsonProperty("text")
  public String content;

  @JsonProperty("sticker")
  public StickerContent sticker;

  /**
   * Unlike its parent, this class has no ignoreUnknown annotation.
   */
  public static class StickerContent {
    @JsonProperty("id")
    public String id;

    @JsonProperty("pack_id")
    public String stickerPackId;
  }
}
