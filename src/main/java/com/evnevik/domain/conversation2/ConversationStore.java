package com.evnevik.domain.conversation2;

import c.a.b_2;
import c.a.n;
import c.a.w;

import com.b.a.f_2;
import com.evnevik.domain.event.ConversationEvent;
import com.evnevik.domain.event.DomainEvent;

import java.util.List;

/**
 * The sync processor compares against findLastEvent, stores through saveEvent, and records
 * rejected or failed events through saveEventFor with a reason text.
 */
public interface ConversationStore {
    w<List<DomainEvent>> getAllEvents();

    n<DomainEvent> observeEvents();

    b_2 applyEvent(ConversationEvent conversationEvent, List<String> events);

    w<DomainEvent> getLastEvent(DomainEvent domainEvent);

    w<f_2<DomainEvent>> findLastEvent(DomainEvent domainEvent);

    b_2 saveEvent(DomainEvent domainEvent);

    b_2 saveEventFor(DomainEvent domainEvent, String error);

    b_2 deleteEvent(DomainEvent domainEvent);
}
