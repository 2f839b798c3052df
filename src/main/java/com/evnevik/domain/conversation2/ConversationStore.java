package com.evnevik.domain.conversation2;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import com.annimon.stream.Optional;
import com.evnevik.domain.event.ConversationEvent;
import com.evnevik.domain.event.DomainEvent;

import java.util.List;

/**
 * The sync processor compares against findLastEvent, stores through storeEvent, acks through
 * ackEvent, and acks rejected or failed events through ackEventWithError with a reason text.
 */
public interface ConversationStore {
    Single<List<DomainEvent>> getAllEvents();

    Observable<DomainEvent> observeEvents();

    Completable sendEncryptedEvent(ConversationEvent conversationEvent, List<String> profileIds);

    Single<DomainEvent> storeEvent(DomainEvent domainEvent);

    Single<Optional<DomainEvent>> findLastEvent(DomainEvent domainEvent);

    Completable ackEvent(DomainEvent domainEvent);

    Completable ackEventWithError(DomainEvent domainEvent, String error);

    Completable sendEvent(DomainEvent domainEvent);
}
