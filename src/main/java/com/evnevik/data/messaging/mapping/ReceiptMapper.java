/*
 * Builds a MessageSentConfirmation from a server MessageReference, copying message and
 * conversation ids and converting createdAt from seconds to LocalDateTime through
 * DateTimesKt.fromSeconds.
 */
package com.evnevik.data.messaging.mapping;

import com.evnevik.data.messaging.events.MessageReference;
import com.evnevik.domain.conversations.models.MessageSentConfirmation;
import com.evnevik.util.DateTimesKt;

import org.threeten.bp.LocalDateTime;

public final class ReceiptMapper {

    public static MessageSentConfirmation toConfirmation(MessageReference reference) {
        LocalDateTime createdTime = DateTimesKt.fromSeconds(reference.createdAt);
        return new MessageSentConfirmation(reference.messageId, reference.conversationId, createdTime);

    }
}
