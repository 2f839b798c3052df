/*
 * Records that a message was sent: its id, its conversation and its creation time. All three are
 * taken as given with no checks, and only the conversation id and the creation time have getters.
 */
package com.evnevik.domain.conversations.models;

import org.threeten.bp.LocalDateTime;

public class MessageSentConfirmation {
    private final String id;
    private final String conversationId;
    private final LocalDateTime creationTime;

    public MessageSentConfirmation(
            String id,
            String conversationId,
            LocalDateTime creationTime
    ) {
        this.id = id;
        this.conversationId = conversationId;
        this.creationTime = creationTime;
    }

    @Override
    public String toString() {
        return "MessageSentConfirmation{" +
                "id='" + id + '\'' +
                ", conversationId='" + conversationId + '\'' +
                ", messageCreationTime=" + creationTime +
                '}';
    }

    public String getConversationId() {
        return conversationId;
    }

    /**
     * The getter name differs from the field creationTime and matches the label that toString
     * prints.
     */
    public LocalDateTime getMessageCreationTime() {
        return creationTime;
    }
}
