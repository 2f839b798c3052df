/*
 * Applies conversation rename events to the conversation repository. hasProfile accepts only
 * ConversationNameUpdatedEvent. lookup casts the event and reads the conversation id and the new
 * name from its payload. It returns the repository's rename Completable. Logging and field reads
 * happen when lookup is called, not when the Completable is subscribed.
 */
package com.evnevik.data.eventing.handlers;

import io.reactivex.Completable;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.event.ConversationNameUpdatedEvent;
import com.evnevik.domain.event.ConversationNameUpdatedEvent.NamePayload;
import com.evnevik.domain.event.DomainEvent;
import com.evnevik.domain.lookup.profile.ProfileLookup;
import com.j.core.report.CrashReporter;
import timber.log.Timber;

/**
 * Handles conversation rename events by updating the name in the conversation repository
 */
public final class ConversationRenameHandler implements ProfileLookup {

    private final ConversationRepository conversationRepository;

    public ConversationRenameHandler(ConversationRepository conversationRepository) {
        this.conversationRepository = conversationRepository;
    }

    @Override
    public boolean hasProfile(DomainEvent event) {
        return event instanceof ConversationNameUpdatedEvent;
    }

    @Override
    public Completable lookup(DomainEvent event) {
        Timber.d("Processing event %s", event);
        // A wrong event type is reported here, then the cast on the next line throws
        // ClassCastException.
        CrashReporter.report(!(event instanceof ConversationNameUpdatedEvent), "Unexpected event type");

        ConversationNameUpdatedEvent renameEvent = (ConversationNameUpdatedEvent) event;
        NamePayload namePayload = renameEvent.getPayloadValue();
        String conversationId = renameEvent.getConversationIdValue();
        // The returned Completable is the repository's own, so its completion and errors pass
        // straight to the caller.
        return conversationRepository.renameConversation(conversationId, namePayload.getName());
    }
}
