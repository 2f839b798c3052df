/*
 * JSON params for the writing-status command, holding the conversation id and whether writing is
 * in progress, serialized as conversation_id and is_writing.
 */
package com.evnevik.data.messaging.typing;

import com.fasterxml.jackson.annotation.JsonProperty;

public class WritingStatusParams {

    @JsonProperty("conversation_id")
    public String conversationId;

    @JsonProperty("is_writing")
    public boolean isWriting;

    public WritingStatusParams(String conversationId, boolean isWriting) {
        this.conversationId = conversationId;
        this.isWriting = isWriting;
    }
}
