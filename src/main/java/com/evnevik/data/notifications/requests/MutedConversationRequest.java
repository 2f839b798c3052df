/*
 * Builds the "muted_conversation" command. Jackson serialises it as
 * params.muted_conversation.period_in_minutes, alongside whatever CommandRequest contributes.
 */
package com.evnevik.data.notifications.requests;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.network.model.CommandRequest;

public class MutedConversationRequest extends CommandRequest {

    public static class MutedConversationSettings {
        @JsonProperty("period_in_minutes")
        public long periodInMinutes;
    }

    public static class MutedConversationParams {
        @JsonProperty("muted_conversation")
        public MutedConversationSettings mutedConversation = new MutedConversationSettings();
    }

    @JsonProperty("params")
    public MutedConversationParams params = new MutedConversationParams();

    /**
     * The nested objects are created by their field initialisers, so the period can be set
     * directly. For example, 60 serialises as
     * {"params":{"muted_conversation":{"period_in_minutes":60}}}.
     */
    public MutedConversationRequest(String commandId, long periodInMinutes) {
        super("muted_conversation", commandId);
        params.mutedConversation.periodInMinutes = periodInMinutes;
    }
}
