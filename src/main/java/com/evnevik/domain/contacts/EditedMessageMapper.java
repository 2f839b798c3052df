/*
 * Turns a MessageEditedEvent into an EditedMessage that pairs the original message's id with the
 * edited message's text, both read from the event's decrypted payload; the shared raw-typed
 * INSTANCE serves as an Rx map function.
 */
package com.evnevik.domain.contacts;

import com.evnevik.domain.event.MessageEditedEvent;

import io.reactivex.functions.Function;

final class EditedMessageMapper<T, R> implements Function<T, R> {
    public static final EditedMessageMapper INSTANCE = new EditedMessageMapper();

    /**
     * The cast means any item that is not a MessageEditedEvent fails with ClassCastException.
     */
    @Override
    public Object apply(Object o) {
        return apply((MessageEditedEvent) o);
    }

    public final EditedMessageUseCase.EditedMessage apply(MessageEditedEvent messageEditedEvent) {
        MessageEditedEvent.EditPayload payload = messageEditedEvent.getDecryptedPayload();
        return new EditedMessageUseCase.EditedMessage(payload.getOriginalMessage().getId(), payload.getEditedMessage().getText());
    }
}
