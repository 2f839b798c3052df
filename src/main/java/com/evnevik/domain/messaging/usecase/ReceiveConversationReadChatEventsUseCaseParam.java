/*
 * Value object holding a conversation id and a user profile id, used as input by the read-event
 * and mark-read use cases. equals, hashCode and toString all use both fields and tolerate nulls.
 */
package com.evnevik.domain.messaging.usecase;

import java.util.Objects;

public final class ReceiveConversationReadChatEventsUseCaseParam {

    private final String conversationId;
    private final String userProfileId;

    public final String getConversationId() {
        return conversationId;
    }

    public final String getUserProfileId() {
        return userProfileId;
    }

    public ReceiveConversationReadChatEventsUseCaseParam(String conversationId, String userProfileId) {
        this.conversationId = conversationId;
        this.userProfileId = userProfileId;
    }

    @Override
    public String toString() {
        return "ReceiveConversationReadChatEventsUseCaseParam(conversationId=" + conversationId + ", userProfileId=" + userProfileId + ")";
    }

    @Override
    public int hashCode() {
        String conversationIdValue = this.conversationId;
        // A null field counts as 0. For example, two null fields hash to 0, and a null profile id
        // alone gives 31 times the conversation id's hash.
        int result = (conversationIdValue != null ? conversationIdValue.hashCode() : 0) * 31;
        String userProfileIdValue = this.userProfileId;
        return result + (userProfileIdValue != null ? userProfileIdValue.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal. Otherwise, null or another type fails instanceof and gives
        // false, and the fields are compared with the null-safe Objects.equals.
        if (this != other) {
            if (other instanceof ReceiveConversationReadChatEventsUseCaseParam) {
                ReceiveConversationReadChatEventsUseCaseParam param = (ReceiveConversationReadChatEventsUseCaseParam) other;
                if (Objects.equals(conversationId, param.conversationId) && Objects.equals(userProfileId, param.userProfileId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
