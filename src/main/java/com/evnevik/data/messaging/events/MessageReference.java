/*
 * Identifies one message within a conversation as read from JSON by Jackson, skipping unknown
 * keys. validate() throws MessagingException unless both messageId and conversationId are
 * non-empty.
 */
package com.evnevik.data.messaging.events;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.evnevik.data.messaging.protocol.Validatable;
import com.evnevik.domain.messaging.exception.MessagingException;
import com.evnevik.domain.observer.Observer;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageReference implements Validatable, Observer {
    @JsonProperty("conversation_id")
    public String conversationId;
    @JsonProperty("conversation_name")
    public String conversationName;
    @JsonProperty("message_id")
    public String messageId;
    /**
     * A missing key leaves createdAt at 0.0.
     */
    @JsonProperty("message_created_at")
    public double createdAt;

    @Override
    public void validate() {
        // TextUtils.isEmpty is true for null or zero length, so whitespace-only ids pass;
        // messageId is checked first, so when both are empty the error names messageId.
        if (TextUtils.isEmpty(messageId)) {
            throw new MessagingException("messageId is null or empty");
        }
        if (TextUtils.isEmpty(conversationId)) {
            throw new MessagingException("conversationId is null or empty");
        }
    }
}
