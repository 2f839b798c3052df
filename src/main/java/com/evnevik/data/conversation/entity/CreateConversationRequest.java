/*
 * Builds the "create_conversation" command. The conversation id goes both to the CommandRequest
 * constructor and into the nested conversation object. The "params" object nests that
 * conversation, with its id, name, profile_ids and kind, next to an "avatar" slot. The kind string
 * is derived from the domain conversation type by ConversationTypeMapper, so the domain enum never
 * appears in the JSON. No constructor in this class sets the avatar.
 */
package com.evnevik.data.conversation.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.conversation.mapper.ConversationTypeMapper;
import com.evnevik.data.network.model.CommandRequest;
import com.evnevik.domain.conversations.models.Conversation;

import java.util.List;

public class CreateConversationRequest extends CommandRequest {

  @JsonProperty(value = "params")
  final CreateConversationParams params;

  public CreateConversationRequest(String conversationId, String conversationName,
      List<String> profileIds, Conversation.ConversationType conversationType) {
    // The same id is passed here and again inside the params, so both places carry one value.
    super("create_conversation", conversationId);
    params = new CreateConversationParams(conversationId, conversationName, profileIds,
        conversationType);
  }

  private static class CreateConversationParams {

    @JsonProperty(value = "conversation")
    NewConversationData newConversationData;

    @JsonProperty(value = "avatar")
    IdValuePair avatar;

    CreateConversationParams(String conversationId, String conversationName,
        List<String> profileIds, Conversation.ConversationType conversationType) {
      newConversationData =
          new NewConversationData(conversationId, conversationName, profileIds, conversationType);
      // Nothing in this class supplies an avatar, so this slot is always null when serialized.
      avatar = null;
    }
  }

  private static class NewConversationData {

    @JsonProperty(value = "id")
    String id;

    @JsonProperty(value = "name")
    String name;

    @JsonProperty(value = "profile_ids")
    List<String> profileIds;

    @JsonProperty(value = "kind")
    String kind;

    NewConversationData(String conversationId, String conversationName,
        List<String> profileIds, Conversation.ConversationType conversationType) {

      id = conversationId;
      this.name = conversationName;
      this.profileIds = profileIds;
      // Converts the domain type into the string the server expects under "kind".
      kind = ConversationTypeMapper.toJsonField(conversationType);
    }
  }
}
