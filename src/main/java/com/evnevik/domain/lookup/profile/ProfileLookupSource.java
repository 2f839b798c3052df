/*
 * Single-method contract that turns a DomainEvent into a Completable lookup.
 */
package com.evnevik.domain.lookup.profile;

import io.reactivex.Completable;

import com.evnevik.domain.event.DomainEvent;

public interface ProfileLookupSource {
    Completable lookup(DomainEvent event);
}
