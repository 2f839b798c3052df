package com.evnevik.data.eventing.handlers;

import c.a.Completable;
import com.evnevik.domain.event.DeviceAddedForProfileEvent;
import com.evnevik.domain.event.DomainEvent;
import com.evnevik.domain.lookup.profile.ProfileLookup;

/**
 * Event handler for device added events; it manages no state and only logs the event.
 */
public final class DeviceAddedHandler implements ProfileLookup {

    @Override
    public boolean hasProfile(DomainEvent event) {
        return event instanceof DeviceAddedForProfileEvent;
    }

    @Override
    public Completable lookup(DomainEvent event) {
        com.j.a.a.a_2.a(!(event instanceof DeviceAddedForProfileEvent), "Unexpected event type");
        // Wrapped in fromAction so the work is deferred until subscription and repeats on every
        // subscribe. It has no other side effect.
        return Completable.fromAction(() -> h.a.a_2.c("Processing device added event: %s", event));
    }
}
