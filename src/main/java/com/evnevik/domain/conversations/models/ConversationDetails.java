/*
 * Immutable description of a conversation's id, name, avatar URL, description and member device
 * keys, built through ConversationDetailsBuilder, whose build() passes itself to the private
 * constructor that checks every field. Nothing is defaulted, so each of the five setters must be
 * called with a non-null value before build().
 */
package com.evnevik.domain.conversations.models;

import com.evnevik.util.exceptions.Preconditions;

import java.util.List;

public final class ConversationDetails {
  private final String id;
  private final List<DeviceKey> members;
  private final String avatarUrl;
  private final String description;
  private final String name;

  /**
   * All five fields are required, including avatarUrl and description, unlike Conversation, where
   * the avatar is optional.
   */
  private ConversationDetails(ConversationDetailsBuilder conversationDetailsBuilder) {
    Preconditions.checkNotNull(conversationDetailsBuilder.id);
    Preconditions.checkNotNull(conversationDetailsBuilder.members);
    Preconditions.checkNotNull(conversationDetailsBuilder.name);
    Preconditions.checkNotNull(conversationDetailsBuilder.avatarUrl);
    Preconditions.checkNotNull(conversationDetailsBuilder.description);

    id = conversationDetailsBuilder.id;
    members = conversationDetailsBuilder.members;
    avatarUrl = conversationDetailsBuilder.avatarUrl;
    description = conversationDetailsBuilder.description;
    name = conversationDetailsBuilder.name;
  }

  public String getId() {
    return id;
  }

  public List<DeviceKey> getMembers() {
    return members;
  }

  public String getAvatarUrl() {
    return avatarUrl;
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }

  /**
   * Created with its implicit public no-argument constructor; setters chain by returning this, and
   * nothing is checked until build().
   */
  public static final class ConversationDetailsBuilder {
    private String id;
    private List<DeviceKey> members;
    private String avatarUrl;
    private String description;
    private String name;

    public ConversationDetailsBuilder setId(String id) {
      this.id = id;
      return this;
    }

    /**
     * The member list is kept by reference, not copied, into the built details.
     */
    public ConversationDetailsBuilder setMembers(List<DeviceKey> members) {
      this.members = members;
      return this;
    }

    public ConversationDetailsBuilder setAvatarUrl(String avatarUrl) {
      this.avatarUrl = avatarUrl;
      return this;
    }

    public ConversationDetailsBuilder setDescription(String description) {
      this.description = description;
      return this;
    }

    public ConversationDetailsBuilder setName(String name) {
      this.name = name;
      return this;
    }

    public ConversationDetails build() {
      return new ConversationDetails(this);
    }
  }
}
