/*
 * Turns a stream of contact request events into Unit signals for the events the active profile
 * should react to. Each event from ContactRequestHandler is paired with the active profile's
 * handle, read afresh from ProfileDataStore for every event, into an
 * EventWithCurrentProfileHandle. isSentContactRequestEvent filters these pairs, and
 * ToPushTokenResponseMapper turns the survivors into Unit. The static accessors let the anonymous
 * Function and Predicate classes reach the private field and method.
 */
package com.evnevik.domain.contacts;

import kotlin.Unit;
import com.evnevik.data.eventing.handlers.ContactRequestHandler;
import com.evnevik.domain.SingleUseCase;
import com.evnevik.domain.event.ContactRequestAcceptedEvent;
import com.evnevik.domain.event.ContactRequestCreatedEvent;
import com.evnevik.domain.event.ContactRequestEvent;
import com.evnevik.domain.event.ContactRequestRejectedEvent;
import com.evnevik.domain.event.ContactRequestRemovedEvent;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.scheduling.SchedulerProvider;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * Emits one Unit value per contact request event that concerns the active profile, following the
 * rules in isSentContactRequestEvent.
 */
public class SentContactRequestsUseCase extends SingleUseCase<Unit> {

  /**
   * Immutable pair of an event and the handle that was active when the event was processed. equals
   * and hashCode compare both fields and accept null in either.
   */
  public static final class EventWithCurrentProfileHandle {
    private final ContactRequestEvent contactRequestEvent;

    private final String currentProfileHandle;

    public final ContactRequestEvent getContactRequestEvent() {
      return contactRequestEvent;
    }

    public final String getCurrentProfileHandle() {
      return currentProfileHandle;
    }

    public EventWithCurrentProfileHandle(ContactRequestEvent contactRequestEvent,
        String currentProfileHandle) {
      this.contactRequestEvent = contactRequestEvent;
      this.currentProfileHandle = currentProfileHandle;
    }

    @Override
    public boolean equals(Object other) {
      return this == other || (other instanceof EventWithCurrentProfileHandle && Intrinsics.areEqual(
          this.contactRequestEvent, ((EventWithCurrentProfileHandle) other).contactRequestEvent) && Intrinsics.areEqual(
          this.currentProfileHandle, ((EventWithCurrentProfileHandle) other).currentProfileHandle));
    }

    @Override
    public int hashCode() {
      ContactRequestEvent event = this.contactRequestEvent;
      int handleHash = 0;
      int eventHash;
      if (event != null) {
        eventHash = event.hashCode();
      } else {
        eventHash = 0;
      }

      String handle = this.currentProfileHandle;
      if (handle != null) {
        handleHash = handle.hashCode();
      }

      // A null field counts as 0. With a null event and handle "a", the result is 0 * 31 +
      // "a".hashCode() = 97.
      return eventHash * 31 + handleHash;
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("EventWithCurrentProfileHandle");
      builder.append("(contactRequestEvent=");
      builder.append(this.contactRequestEvent);
      builder.append(", currentProfileHandle=");
      builder.append(this.currentProfileHandle);
      builder.append(")");
      return builder.toString();
    }
  }

  /**
   * Supplies the contact request event stream that buildObservable consumes.
   */
  private final ContactRequestHandler contactRequestProcessor;

  /**
   * Read once per event to get the active profile's handle.
   */
  private final ProfileDataStore profileRepository;

  public static final ProfileDataStore getProfileRepository(SentContactRequestsUseCase useCase) {
    return useCase.profileRepository;
  }

  public static final boolean filterEvent(SentContactRequestsUseCase useCase,
      EventWithCurrentProfileHandle event) {
    return useCase.isSentContactRequestEvent(event);
  }

  @Override
  protected Observable<Unit> buildObservable() {
    // flatMapSingle subscribes to a profile lookup as each event arrives and emits results as
    // lookups finish, so output order can differ from event order. A failed lookup ends the whole
    // stream.
    Observable observable = this.contactRequestProcessor.getContactRequestEvents().flatMapSingle((Function) (new Function() {
      @Override
      public Object apply(Object event) {
        return this.toEventWithProfile((ContactRequestEvent) event);
      }

      public final Single toEventWithProfile(ContactRequestEvent contactRequestEvent) {
        // The active profile is read per event, so a profile switch between events changes the
        // handle that later events are compared with.
        Single single = SentContactRequestsUseCase.getProfileRepository(SentContactRequestsUseCase.this).getActiveProfile().map((Function) (new Function() {
          public final EventWithCurrentProfileHandle toEventWithHandle(Profile profile) {
            String handle = profile.getHandle();
            // contactRequestEvent is captured from the enclosing method, so each pair keeps the
            // event that triggered its lookup.
            return new EventWithCurrentProfileHandle(contactRequestEvent, handle);
          }

          @Override
          public Object apply(Object profile) {
            return this.toEventWithHandle((Profile) profile);
          }
        }));
        return single;
      }
    })).filter((Predicate) (new Predicate() {
      public final boolean isSentEvent(EventWithCurrentProfileHandle it) {
        return SentContactRequestsUseCase.filterEvent(SentContactRequestsUseCase.this, it);
      }

      @Override
      public boolean test(Object it) {
        return this.isSentEvent((EventWithCurrentProfileHandle) it);
      }
    })).map((Function) ToPushTokenResponseMapper.INSTANCE).toObservable();
    return observable;
  }

  // Removed events always pass; the others only when the current profile is the relevant side.
  private final boolean isSentContactRequestEvent(EventWithCurrentProfileHandle eventWithHandle) {
    String current = eventWithHandle.getCurrentProfileHandle();
    // Every pair is logged at debug level before the check, whether or not it passes.
    ContactRequestEvent event = eventWithHandle.getContactRequestEvent();
    String message = "isSentContactRequestEvent " + current + " " + event;
    Timber.d(message);
    boolean isSent;
    if (eventWithHandle.getContactRequestEvent() instanceof ContactRequestCreatedEvent) {
      // Created events match on the sender. From "a" with current "a" passes; from "b" with
      // current "a" is dropped. Intrinsics.areEqual is null-safe, so two null handles also count
      // as equal.
      isSent = Intrinsics.areEqual((Object) eventWithHandle.getContactRequestEvent().getFromProfileHandle(), (Object) eventWithHandle.getCurrentProfileHandle());
    } else if (eventWithHandle.getContactRequestEvent() instanceof ContactRequestRemovedEvent) {
      isSent = true;
    } else if (eventWithHandle.getContactRequestEvent() instanceof ContactRequestAcceptedEvent) {
      // Accepted events match on the recipient, that is, the to handle.
      isSent = Intrinsics.areEqual((Object) eventWithHandle.getContactRequestEvent().getToProfileHandle(), (Object) eventWithHandle.getCurrentProfileHandle());
    } else {
      // Any event type other than the four checked here is dropped without a comparison.
      if (!(eventWithHandle.getContactRequestEvent() instanceof ContactRequestRejectedEvent)) {
        return false;
      }

      // Rejected events, like accepted ones, match on the to handle.
      isSent = Intrinsics.areEqual((Object) eventWithHandle.getContactRequestEvent().getToProfileHandle(), (Object) eventWithHandle.getCurrentProfileHandle());
    }

    return isSent;
  }

  /**
   * SchedulerProvider goes to SingleUseCase, and the handler and profile store are kept for
   * buildObservable.
   */
  public SentContactRequestsUseCase(SchedulerProvider schedulerProvider,
      ContactRequestHandler contactRequestProcessor, ProfileDataStore profileRepository) {
    super(schedulerProvider);
    this.contactRequestProcessor = contactRequestProcessor;
    this.profileRepository = profileRepository;
  }
}
