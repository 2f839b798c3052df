package com.evnevik.domain.conversation2;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import com.annimon.stream.Optional;
import com.evnevik.domain.event.ConversationEvent;
import com.evnevik.domain.event.DomainEvent;

import java.util.List;

/**
 * The sync processor compares against findLastEvent, stores through saveEvent, and records
 * rejected or failed events through saveEventFor with a reason text.
 */
public interface ConversationStore {
    Single<List<DomainEvent>> getAllEvents();

    Observable<DomainEvent> observeEvents();

    Completable applyEvent(ConversationEvent conversationEvent, List<String> events);

    Single<DomainEvent> getLastEvent(DomainEvent domainEvent);

    Single<Optional<DomainEvent>> findLastEvent(DomainEvent domainEvent);

    Completable saveEvent(DomainEvent domainEvent);

    Completable saveEventFor(DomainEvent domainEvent, String error);

    Completable deleteEvent(DomainEvent domainEvent);
}
