/*
 * Accepts ProfilesAddedToConversationEvent and only logs it, without touching any repository or
 * stream.
 */
package com.evnevik.data.eventing.handlers;

import com.evnevik.domain.event.DomainEvent;
import com.evnevik.domain.event.ProfilesAddedToConversationEvent;
import com.evnevik.domain.lookup.profile.ProfileLookup;
import io.reactivex.Completable;
import timber.log.Timber;
import com.j.core.report.CrashReporter;

public final class ProfilesAddedHandler implements ProfileLookup {
  @Override
  public boolean hasProfile(DomainEvent event) {
    return event instanceof ProfilesAddedToConversationEvent;
  }

  @Override
  public Completable lookup(DomainEvent event) {
    CrashReporter.report(
        !(event instanceof ProfilesAddedToConversationEvent), "Unexpected event type");

    // The log line is written at subscription, not when lookup is called, and the Completable then
    // completes.
    return Completable.fromAction(
        () -> Timber.d("Processing profiles added to conversation event: %s", event));
  }
}
