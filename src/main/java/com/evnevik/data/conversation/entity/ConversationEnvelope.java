/*
 * Jackson shapes for one conversation payload: the envelope wraps a single "conversation" object.
 * That object carries its member profiles, the timestamps of its last message, its mute state and
 * its burn-on-read time. Timestamps arrive as JSON numbers held in doubles. "muted_until" is read
 * by the deserializer named on MutedUntil, so a missing or null value becomes the "none" state
 * rather than null. Absent keys mapped to primitive fields are left at 0 or false.
 */
package com.evnevik.data.conversation.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ConversationEnvelope {

  /**
   * Only the two timestamps of the latest message; its content is not part of this shape.
   */
  public static class LastMessageDto {

    @JsonProperty(value = "created_at")
    public double createdAt;

    @JsonProperty(value = "sent_at")
    public double sentAt;
  }

  @JsonProperty(value = "conversation")
  public ConversationDto conversation;

  public static class ProfileDto {

    @JsonProperty(value = "avatar_url")
    public String avatarUrl;

    @JsonProperty(value = "created_at")
    public double createdAt;

    @JsonProperty(value = "handle")
    public String handle;

    @JsonProperty(value = "id")
    public String id;

    /**
     * Read from the profile's "initiator" flag; it defaults to false when the key is absent.
     */
    @JsonProperty(value = "initiator")
    public boolean initiator;

    @JsonProperty(value = "last_read_message_id")
    public String lastReadMessageId;

    @JsonProperty(value = "name")
    public String name;

    @JsonProperty(value = "phone_number")
    public String phoneNumber;

    @JsonProperty(value = "current_status")
    public String status;

    @JsonProperty(value = "copy_and_share_messages_enabled")
    public boolean copyAndShareMessagesEnabled;

    @JsonProperty(value = "share_images_and_videos_enabled")
    public boolean shareImagesAndVideosEnabled;

    @JsonProperty(value = "share_files_enabled")
    public boolean shareFilesEnabled;
  }

  public static class ConversationDto {
    @JsonProperty(value = "avatar_url")
    public String avatarUrl;

    @JsonProperty(value = "created_at")
    public double createdAt;

    @JsonProperty(value = "id")
    public String id;

    @JsonProperty(value = "kind")
    public String kind;

    @JsonProperty(value = "last_message")
    public LastMessageDto lastMessage;

    /**
     * Decoded by MutedUntilDeserializer, so "infinity", a number or anything else each map to a
     * MutedUntil state.
     */
    @JsonProperty(value = "muted_until")
    public MutedUntil mutedUntil;

    @JsonProperty(value = "profiles")
    public List<ProfileDto> profiles;

    @JsonProperty(value = "name")
    public String name;

    /**
     * A primitive int, so an absent key reads as 0, unlike the nullable Integer held by
     * ConversationData.
     */
    @JsonProperty(value = "message_burn_on_read_time")
    public int messageBurnOnReadTime;
  }
}
