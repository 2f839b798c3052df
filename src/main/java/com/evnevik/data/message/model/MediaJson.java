/*
 * Holds a photo, video or document payload in both directions. Null filename and thumbnail_url are
 * left out of the written JSON, while dimensions always start as a 0 x 0 object.
 */
package com.evnevik.data.message.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MediaJson implements Payload {
  @JsonProperty("filename")
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public String fileName;

  @JsonProperty("type")
  public String type;

  @JsonProperty("size")
  public int size;

  @JsonProperty("url")
  public String url;

  @JsonProperty("thumbnail_url")
  @JsonInclude(JsonInclude.Include.NON_NULL)
  public String thumbnailUrl;

  /**
   * Starts non-null, so encoders can set width and height directly, and a decoded message without
   * "dimensions" still yields 0 x 0.
   */
  @JsonProperty("dimensions")
  public MediaJson.Dimensions mediaDimensions = new MediaJson.Dimensions();

  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class Dimensions {
    @JsonProperty("width")
    public int width;

    @JsonProperty("height")
    public int height;
  }
}
