/*
 * JSON body for editing a conversation, sending the new name and the member profile ids.
 */
package com.evnevik.data.conversation.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ConversationUpdateData {

  @JsonProperty(value = "name")
  public String name;

  @JsonProperty(value = "profile_ids")
  public List<String> profileIds;

  public ConversationUpdateData(String name, List<String> profileIds) {
    this.name = name;
    this.profileIds = profileIds;
  }
}
