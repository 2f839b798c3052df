/*
 * Accepts device added events and only logs them at info level when the returned Completable is
 * subscribed. It holds no state and changes nothing.
 */
package com.evnevik.data.eventing.handlers;

import io.reactivex.Completable;
import com.evnevik.domain.event.DeviceAddedForProfileEvent;
import com.evnevik.domain.event.DomainEvent;
import com.evnevik.domain.lookup.profile.ProfileLookup;
import com.j.core.report.CrashReporter;
import timber.log.Timber;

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
        CrashReporter.report(!(event instanceof DeviceAddedForProfileEvent), "Unexpected event type");
        // The log call is deferred: it runs on each subscription, not when lookup is called.
        return Completable.fromAction(() -> Timber.i("Processing device added event: %s", event));
    }
}
