/*
 * Pair of strings written as "id" and "value"; CreateConversationParams types its avatar slot with
 * it.
 */
package com.evnevik.data.conversation.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class IdValuePair {

  @JsonProperty(value = "id")
  String id;

  @JsonProperty(value = "value")
  String value;

  public IdValuePair(String id, String value) {
    this.id = id;
    this.value = value;
  }
}
