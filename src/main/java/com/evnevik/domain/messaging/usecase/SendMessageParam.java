/*
 * Immutable pair of a conversation id and the MessageContent to send into it, read by
 * SendMessageUseCase. It defines no equals or hashCode, so two params compare by identity.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.domain.conversations.models.MessageContent;

public class SendMessageParam {
    private final String conversationId;
    private final MessageContent messageContent;

    public SendMessageParam(String conversationId, MessageContent messageContent) {
        this.conversationId = conversationId;
        this.messageContent = messageContent;
    }

    public String getConversationId() {
        return conversationId;
    }

    public MessageContent getMessageContent() {
        return messageContent;
    }
}
