package com.evnevik.domain.lookup.profile;

import c.a.b_2;

import com.evnevik.domain.event.DomainEvent;

/**
 * hasProfile answers at once for an event, while lookup returns a b_2.
 */
public interface ProfileLookup {
    boolean hasProfile(DomainEvent event);
    b_2 lookup(DomainEvent event);
}
