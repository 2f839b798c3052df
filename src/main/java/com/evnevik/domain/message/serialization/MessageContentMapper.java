/*
 * Turns plain text, typed text or an error ContentType into a MessageContent of type TECHNICAL
 * whose text is the JSON produced by MessageSerializer. Each public method picks one serializer
 * call and passes the resulting string to buildTechnicalContent, so every result is technical.
 * MessageFactory therefore sends such content silently and without burn-on-read time. The text
 * variants pass on IOException from the serializer; the error variants declare none.
 */
package com.evnevik.domain.message.serialization;

import com.evnevik.data.messaging.group.model.content.ContentType;
import com.evnevik.domain.conversations.models.MessageContent;
import com.evnevik.domain.conversations.models.MessageType;

import java.io.IOException;

public final class MessageContentMapper {

    private final MessageSerializer serializer;

    public MessageContentMapper(MessageSerializer mapper) {
        this.serializer = mapper;
    }

    public MessageContent toMessageContent(String text) throws IOException {
        return buildTechnicalContent(serializer.serializeText(text));
    }

    public MessageContent decryptionErrorContent() {
        // The three error builders differ only in the ContentType they pass. serializeErrorType
        // declares no checked exception, so these methods need no throws clause.
        return buildTechnicalContent(serializer.serializeErrorType(ContentType.MESSAGE_DECRYPTION_ERROR));
    }

    public MessageContent unsupportedEventContent() {
        return buildTechnicalContent(serializer.serializeErrorType(ContentType.UNSUPPORTED_EVENT_ERROR));
    }

    public MessageContent decodingErrorContent() {
        return buildTechnicalContent(serializer.serializeErrorType(ContentType.MESSAGE_DECODING_ERROR));
    }

    /**
     * Same as the one-argument variant, except that the caller chooses the ContentType embedded in
     * the JSON.
     */
    public MessageContent toMessageContent(String text, ContentType type) throws IOException {
        return buildTechnicalContent(serializer.serializeMessage(text, type));
    }

    private MessageContent buildTechnicalContent(String text) {
        MessageContent messageContent = new MessageContent.MessageContentBuilder()
                .setText(text)
                .setType(MessageType.TECHNICAL)
                .build();
        return messageContent;
    }
}
