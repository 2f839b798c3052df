package com.evnevik.domain.lookup.profile;

import io.reactivex.Completable;

import com.evnevik.domain.event.DomainEvent;

/**
 * hasProfile answers at once for an event, while lookup returns a Completable.
 */
public interface ProfileLookup {
    boolean hasProfile(DomainEvent event);
    Completable lookup(DomainEvent event);
}
