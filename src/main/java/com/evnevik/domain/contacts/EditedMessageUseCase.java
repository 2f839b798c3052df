/*
 * Streams message edits as EditedMessage values, optionally limited to one conversation.
 * buildObservable subscribes to the handler's edited-event stream, keeps only events that match
 * the requested conversation, maps each through EditedMessageMapper and converts the result to an
 * Observable. EditedMessage is a value type whose equality and hash cover id and text.
 */
package com.evnevik.domain.contacts;

import com.annimon.stream.Optional;
import com.evnevik.data.eventing.handlers.MessageEditedHandler;
import com.evnevik.domain.UseCase;
import com.evnevik.domain.event.MessageEditedEvent;
import com.evnevik.domain.scheduling.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

public class EditedMessageUseCase extends UseCase<Optional<String>, EditedMessageUseCase.EditedMessage> {
    private final MessageEditedHandler messageEditedProcessor;

    public EditedMessageUseCase(SchedulerProvider schedulerProvider, MessageEditedHandler messageEditedProcessor) {
        super(schedulerProvider);
        this.messageEditedProcessor = messageEditedProcessor;
    }

    @Override
    protected Observable<EditedMessage> buildObservable(final Optional<String> conversationId) {
        // filter runs before map, so the decrypted payload is read only for events that pass the
        // conversation check.
        Observable<EditedMessage> observable = this.messageEditedProcessor.observeEditedEvents()
            .filter(new Predicate<MessageEditedEvent>() {
                @Override
                public boolean test(MessageEditedEvent messageEditedEvent) {
                    // The captured Optional is checked again for every event rather than once when
                    // the stream is built.
                    return matchesConversation(messageEditedEvent, conversationId);
                }
            }).map(EditedMessageMapper.INSTANCE)
            .toObservable();
        return observable;
    }

    // Without a conversation id every edited message passes
    private final boolean matchesConversation(MessageEditedEvent messageEditedEvent, Optional<String> conversationId) {
        if(conversationId.isPresent()){
            // Intrinsics.areEqual compares null-safely, so an event whose conversation id is null
            // simply fails the match instead of throwing.
            return Intrinsics.areEqual(messageEditedEvent.getConversationId(), conversationId.get());
        }else{
            return true;
        }
    }

    public static final class EditedMessage {
        private final String id;
        private final String text;

        public EditedMessage(String id, String text) {
            this.id = id;
            this.text = text;
        }

        public final String getId() {
            return this.id;
        }

        public final String getText() {
            return this.text;
        }

        @Override
        public boolean equals(Object o1) {
            // Same reference is equal at once; otherwise the other object must be an EditedMessage
            // with null-safe equal id and text.
            if(this != o1){
                if (o1 instanceof EditedMessage) {
                    EditedMessage other = (EditedMessage)o1;
                    if(Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.text, other.text)){
                        return true;
                    }
                }
                return false;
            }else{
                return true;
            }
        }

        @Override
        public int hashCode() {
            // Computes 31 * hash(id) + hash(text), with null fields counting as 0; for id "a" (97)
            // and text "b" (98) that gives 97 * 31 + 98 = 3105, and int overflow simply wraps.
            int i = 0;
            int hashCode = id != null?id.hashCode() : 0;
            hashCode *= 31;
            if(text != null){
                i = text.hashCode();
            }
            return hashCode + i;
        }

        @Override
        public String toString() {
            // Null fields print as the text null.
            return "EditedMessage(id=" + this.id + ", text=" + this.text + ")";
        }
    }
}
