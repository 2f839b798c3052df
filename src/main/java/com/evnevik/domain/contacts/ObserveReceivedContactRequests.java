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
import timber.log.Timber;
import io.reactivex.Observable;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

/**
 * Emits a bare signal whenever a contact request event concerns the active profile as the side
 * that must react to it. The signal carries no event data, so subscribers must reload whatever
 * they show.
 */
public class ObserveReceivedContactRequests extends SingleUseCase<Unit> {

    /**
     * Pairs an event with the handle of the profile that was active when that event arrived. The
     * constructor rejects a null for either field.
     */
    public static final class EventWithCurrentProfileHandle {

        private final ContactRequestEvent contactRequestEvent;
        private final String currentProfileHandle;

        public EventWithCurrentProfileHandle(ContactRequestEvent contactRequestEvent, String currentProfileHandle) {
            Intrinsics.checkParameterIsNotNull(contactRequestEvent, "contactRequestEvent");
            Intrinsics.checkParameterIsNotNull(currentProfileHandle, "currentProfileHandle");
            this.contactRequestEvent = contactRequestEvent;
            this.currentProfileHandle = currentProfileHandle;
        }

        public final ContactRequestEvent getContactRequestEvent() {
            return this.contactRequestEvent;
        }

        public final String getCurrentProfileHandle() {
            return this.currentProfileHandle;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof EventWithCurrentProfileHandle) {
                    EventWithCurrentProfileHandle eventWithCurrentProfileHandle = (EventWithCurrentProfileHandle) obj;
                    if (Intrinsics.areEqual((Object) this.contactRequestEvent, (Object) eventWithCurrentProfileHandle.contactRequestEvent) && Intrinsics.areEqual((Object) this.currentProfileHandle, (Object) eventWithCurrentProfileHandle.currentProfileHandle)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines as event hash * 31 + handle hash; for example, hashes 2 and 5 give 67. A
            // null field counts as 0.
            ContactRequestEvent event = this.contactRequestEvent;
            int handleHash = 0;
            int hashCode = (event != null ? event.hashCode() : 0) * 31;
            String handle = this.currentProfileHandle;
            if (handle != null) {
                handleHash = handle.hashCode();
            }
            return hashCode + handleHash;
        }

        @Override
        public String toString() {
            return "EventWithCurrentProfileHandle(contactRequestEvent=" + this.contactRequestEvent + ", currentProfileHandle=" + this.currentProfileHandle + ")";
        }
    }

    private final ContactRequestHandler contactRequestProcessor;
    private final ProfileDataStore profileRepository;

    public ObserveReceivedContactRequests(SchedulerProvider schedulerProvider, ContactRequestHandler contactRequestProcessor, ProfileDataStore profileRepository) {
        super(schedulerProvider);
        Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
        Intrinsics.checkParameterIsNotNull(contactRequestProcessor, "contactRequestProcessor");
        Intrinsics.checkParameterIsNotNull(profileRepository, "profileRepository");
        this.contactRequestProcessor = contactRequestProcessor;
        this.profileRepository = profileRepository;
    }

    @Override
    protected Observable<Unit> buildObservable() {
        // The active profile is looked up again for each event, so after a profile switch later
        // events are matched against the new handle. Each event that matches becomes ToUnit's
        // constant.
        Observable observable = this.contactRequestProcessor.getContactRequestEvents().flatMapSingle((Function) (Function<ContactRequestEvent, SingleSource>) contactRequestEvent -> this.profileRepository.getActiveProfile().map((Function<Profile, EventWithCurrentProfileHandle>) profile -> new EventWithCurrentProfileHandle(contactRequestEvent, profile.getHandle()))).filter((Predicate<EventWithCurrentProfileHandle>) this::isReceivedContactRequestEvent).map(ToUnit.INSTANCE).toObservable();
        Intrinsics.checkExpressionValueIsNotNull(observable, "contactRequestProcessor.…          .toObservable()");
        return observable;
    }

    /**
     * Created and removed events match when the active profile is the recipient. Accepted and
     * rejected events match when it was the sender. Any other ContactRequestEvent subtype is
     * dropped.
     */
    private final boolean isReceivedContactRequestEvent(EventWithCurrentProfileHandle eventWithCurrentProfileHandle) {
        boolean matches;
        Timber.d("isReceivedContactRequestEvent " + eventWithCurrentProfileHandle.getCurrentProfileHandle() + ' ' + eventWithCurrentProfileHandle.getContactRequestEvent());
        ContactRequestEvent contactRequestEvent = eventWithCurrentProfileHandle.getContactRequestEvent();
        if (contactRequestEvent instanceof ContactRequestCreatedEvent) {
            // Intrinsics.areEqual is null-safe, so a null recipient handle never matches, because
            // the current handle is never null.
            matches = Intrinsics.areEqual((Object) eventWithCurrentProfileHandle.getContactRequestEvent().getToProfileHandle(), (Object) eventWithCurrentProfileHandle.getCurrentProfileHandle());
        } else if (contactRequestEvent instanceof ContactRequestRemovedEvent) {
            matches = Intrinsics.areEqual((Object) eventWithCurrentProfileHandle.getContactRequestEvent().getToProfileHandle(), (Object) eventWithCurrentProfileHandle.getCurrentProfileHandle());
        } else if (contactRequestEvent instanceof ContactRequestAcceptedEvent) {
            matches = Intrinsics.areEqual((Object) eventWithCurrentProfileHandle.getContactRequestEvent().getFromProfileHandle(), (Object) eventWithCurrentProfileHandle.getCurrentProfileHandle());
        } else if (contactRequestEvent instanceof ContactRequestRejectedEvent) {
            matches = Intrinsics.areEqual((Object) eventWithCurrentProfileHandle.getContactRequestEvent().getFromProfileHandle(), (Object) eventWithCurrentProfileHandle.getCurrentProfileHandle());
        } else {
            matches = false;
        }
        return matches;
    }
}
