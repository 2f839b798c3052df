/*
 * Carries one conversation id, unvalidated, as the input for AwaitConversationEventUseCase.
 */
package com.evnevik.domain.messaging.usecase;

public class ConversationIdParams {
    private final String conversationId;

    public ConversationIdParams(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }
}
