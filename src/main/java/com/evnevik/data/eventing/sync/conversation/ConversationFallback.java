/*
 * Jackson model for a conversation's incompatibility fallback: a conversation id plus a nested
 * FallbackMessage whose type defaults to technical_message. isFallbackValid checks the two parts
 * together, and MessageConversationFallback extends this class with a message id.
 */
package com.evnevik.data.eventing.sync.conversation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.domain.observer.Observer;

/**
 * Unknown JSON keys are skipped instead of failing the whole deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConversationFallback implements Observer {

    public final String getConversationId() {
        return conversationId;
    }

    public final void setConversationId(String value) {
        conversationId = value;
    }

    public final void setIncompatibilityFallback(FallbackMessage value) {
        incompatibilityFallback = value;
    }

    public final FallbackMessage getIncompatibilityFallback() {
        return incompatibilityFallback;
    }

    /** True when both the conversation id and the fallback type are non-empty. */
    public final boolean isFallbackValid() {
        // A null or empty id, a missing fallback object, or a null or empty type each return
        // false; e.g. {"conversation_id":"c1","incompatibility_fallback":{}} passes because type
        // keeps its default, while "type":"" fails.
        String conversationId = this.conversationId;
        if (conversationId != null && conversationId.length() != 0) {
            FallbackMessage incompatibilityFallback = this.incompatibilityFallback;
            if (incompatibilityFallback != null) {
                String type = incompatibilityFallback.getType();
                if (type != null && type.length() != 0) {
                    return true;
                }
            }
        }

        return false;
    }

    @JsonProperty(
            value = "conversation_id"
    )
    private String conversationId;

    @JsonProperty(
            value = "incompatibility_fallback"
    )
    private ConversationFallback.FallbackMessage incompatibilityFallback;

    /**
     * Represents an incompatibility fallback message for an event.
     */
    public static final class FallbackMessage {

        public final String getType() {
            return type;
        }

        public final void setType(String type) {
            this.type = type;
        }

        /**
         * The default survives when the JSON omits type, so only an explicit null or empty string
         * makes isFallbackValid false through this field.
         */
        @JsonProperty(
                value = "type"
        )
        private String type = "technical_message";
    }
}
