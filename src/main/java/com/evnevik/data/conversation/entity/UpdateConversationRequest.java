/*
 * Builds the "conversation" command for an existing conversation. Its params always carry the name
 * and profile ids. An avatar object is added only when both the filename and the avatar id are
 * non-blank. When either is null or blank the avatar field stays null, and the name and members
 * are still sent.
 */
package com.evnevik.data.conversation.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.network.model.CommandRequest;
import com.evnevik.util.StringsKt;

import java.util.List;

public class UpdateConversationRequest extends CommandRequest {

  @JsonProperty(value = "params")
  final UpdateConversationParams params;

  public UpdateConversationRequest(String id, String name,
      List<String> profileIds, String avatarFilename, String avatarId) {
    super("conversation", id);
    params = new UpdateConversationParams(name, profileIds, avatarFilename, avatarId);
  }

  public static class UpdateConversationParams {

    @JsonProperty(value = "conversation")
    ConversationUpdateData conversationUpdateData;

    @JsonProperty(value = "avatar")
    AvatarData avatar;

    UpdateConversationParams(String name, List<String> profileIds, String avatarFilename,
        String avatarId) {
      conversationUpdateData = new ConversationUpdateData(name, profileIds);
      // The avatar object is built only when both strings pass the check below.
      if (hasValidAvatar(avatarFilename, avatarId)) {
        avatar = new AvatarData(avatarFilename, avatarId);
      }
    }

    /**
     * Both strings must be present: "a.png" with a blank id returns false, and so does a null
     * filename with any id.
     */
    private boolean hasValidAvatar(String filename, String avatarId) {
      return !StringsKt.isNullOrBlank(filename) && !StringsKt.isNullOrBlank(avatarId);
    }
  }

  private static class AvatarData {

    @JsonProperty(value = "filename")
    String filename;

    @JsonProperty(value = "id")
    String id;

    public AvatarData(String filename, String id) {
      this.filename = filename;
      this.id = id;
    }
  }
}
