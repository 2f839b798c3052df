/*
 * Holds the original sender's id, handle and name. It is used both when reading and when writing
 * forwards and replies.
 */
package com.evnevik.data.message.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.domain.observer.Observer;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SenderJson implements Observer {
  @JsonProperty("id") public String id;
  @JsonProperty("handle") public String handle;
  @JsonProperty("name") public String name;
}
