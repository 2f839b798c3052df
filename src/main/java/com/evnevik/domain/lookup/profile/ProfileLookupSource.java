package com.evnevik.domain.lookup.profile;

import c.a.b_2;

import com.evnevik.domain.event.DomainEvent;

/**
 * Same lookup signature as ProfileLookup, but without the hasProfile check.
 */
public interface ProfileLookupSource {
    b_2 lookup(DomainEvent event);
}
