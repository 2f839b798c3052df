/*
 * Immutable record that a profile read a conversation up to a given time, created only through
 * newBuilder() because the builder's constructor is private. Unlike the other models here, nothing
 * is validated, so any field may be null, and equals is not overridden, so two events with equal
 * fields still compare unequal.
 */
package com.evnevik.domain.conversations.models;

import org.threeten.bp.LocalDateTime;

public class ConversationReadChatEvent {
  private final String profileId;
  private final String conversationId;
  private final LocalDateTime lastReadAt;

  /**
   * Copies the builder fields as they are, with no checks.
   */
  private ConversationReadChatEvent(ConversationReadChatEventBuilder conversationReadChatEventBuilder) {
    profileId = conversationReadChatEventBuilder.profileId;
    conversationId = conversationReadChatEventBuilder.conversationId;
    lastReadAt = conversationReadChatEventBuilder.lastReadAt;
  }

  @Override
  public String toString() {
    return "ConversationReadChatEvent{" +
        "profileId='" + profileId + '\'' +
        ", conversationId='" + conversationId + '\'' +
        ", lastReadAt=" + lastReadAt +
        '}';
  }

  public String getProfileId() {
    return profileId;
  }

  public String getConversationId() {
    return conversationId;
  }

  public LocalDateTime getLastReadAt() {
    return lastReadAt;
  }

  public static ConversationReadChatEventBuilder newBuilder() {
    return new ConversationReadChatEventBuilder();
  }

  public static final class ConversationReadChatEventBuilder {
    private String profileId;
    private String conversationId;
    private LocalDateTime lastReadAt;

    /**
     * Private, so newBuilder() is the only way to obtain a builder.
     */
    private ConversationReadChatEventBuilder() {
    }

    public ConversationReadChatEventBuilder setProfileId(String profileId) {
      this.profileId = profileId;
      return this;
    }

    public ConversationReadChatEventBuilder setConversationId(String conversationId) {
      this.conversationId = conversationId;
      return this;
    }

    public ConversationReadChatEventBuilder setLastReadAt(LocalDateTime lastReadAt) {
      this.lastReadAt = lastReadAt;
      return this;
    }

    public ConversationReadChatEvent build() {
      return new ConversationReadChatEvent(this);
    }
  }
}
