package com.evnevik.domain.conversations.models;

import org.c.a.g_2;

/**
 * No validation: any argument may be null, and toString then prints "null" for it.
 */
public class MessageSentConfirmation {
    private final String id;
    private final String conversationId;
    private final g_2 creationTime;

    public MessageSentConfirmation(
            String id,
            String conversationId,
            g_2 creationTime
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

    public g_2 getMessageCreationTime() {
        return creationTime;
    }
}
