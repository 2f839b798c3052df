package com.evnevik.domain.contacts;

import com.evnevik.data.eventing.handlers.ContactRequestHandler;
import com.evnevik.domain.UseCase;
import com.evnevik.domain.event.ContactRequestAcceptedEvent;
import com.evnevik.domain.event.ContactRequestEvent;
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
 * Emits the profile for the watched handle, with share files enabled, when a contact request
 * involving that handle is accepted. The profile is fetched by the watched handle, never taken
 * from the event itself.
 */
public class ObserveContactAcceptedProfile extends UseCase<String, Profile> {


    /**
     * Pairs one event with the watched handle so the filter can see both at once. The constructor
     * rejects a null for either field.
     */
    public static final class EventWithProfileHandle {

        private final ContactRequestEvent contactRequestEvent;
        private final String profileHandle;

        public EventWithProfileHandle(ContactRequestEvent contactRequestEvent, String profileHandle) {
            Intrinsics.checkParameterIsNotNull(contactRequestEvent, "contactRequestEvent");
            Intrinsics.checkParameterIsNotNull(profileHandle, "profileHandle");
            this.contactRequestEvent = contactRequestEvent;
            this.profileHandle = profileHandle;
        }

        public final ContactRequestEvent getContactRequestEvent() {
            return this.contactRequestEvent;
        }

        public final String getProfileHandle() {
            return this.profileHandle;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof EventWithProfileHandle) {
                    EventWithProfileHandle eventWithProfileHandle = (EventWithProfileHandle) obj;
                    if (Intrinsics.areEqual((Object) this.contactRequestEvent, (Object) eventWithProfileHandle.contactRequestEvent) && Intrinsics.areEqual((Object) this.profileHandle, (Object) eventWithProfileHandle.profileHandle)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines as event hash * 31 + handle hash; for example, hashes 2 and 5 give 2 * 31 +
            // 5 = 67. A null field counts as 0.
            ContactRequestEvent event = this.contactRequestEvent;
            int handleHash = 0;
            int hashCode = (event != null ? event.hashCode() : 0) * 31;
            String handle = this.profileHandle;
            if (handle != null) {
                handleHash = handle.hashCode();
            }
            return hashCode + handleHash;
        }

        @Override
        public String toString() {
            return "EventWithProfileHandle(contactRequestEvent=" + this.contactRequestEvent + ", profileHandle=" + this.profileHandle + ")";
        }
    }

    private final ContactRequestHandler contactRequestProcessor;
    private final ProfileDataStore profileRepository;

    public ObserveContactAcceptedProfile(SchedulerProvider schedulerProvider, ContactRequestHandler contactRequestProcessor, ProfileDataStore profileRepository) {
        super(schedulerProvider);
        Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
        Intrinsics.checkParameterIsNotNull(contactRequestProcessor, "contactRequestProcessor");
        Intrinsics.checkParameterIsNotNull(profileRepository, "profileRepository");
        this.contactRequestProcessor = contactRequestProcessor;
        this.profileRepository = profileRepository;
    }

    @Override
    protected Observable<Profile> buildObservable(String profileHandle) {
        // A null handle throws here, before any stream is built.
        Intrinsics.checkParameterIsNotNull(profileHandle, "profileHandle");
        // Every event is paired with the same watched handle. isAcceptedContactRequestEvent drops
        // the rest, and each fetched profile passes through MarkContactable before it is emitted.
        Observable observable = this.contactRequestProcessor.getContactRequestEvents().map((Function<ContactRequestEvent, EventWithProfileHandle>) contactRequestEvent -> new EventWithProfileHandle(contactRequestEvent, profileHandle)).filter((Predicate<EventWithProfileHandle>) this::isAcceptedContactRequestEvent).flatMapSingle((Function) (Function<EventWithProfileHandle, SingleSource>) it -> this.profileRepository.getProfileById(profileHandle)).map(MarkContactable.INSTANCE).toObservable();
        Intrinsics.checkExpressionValueIsNotNull(observable, "contactRequestProcessor.…          .toObservable()");
        return observable;
    }

    /**
     * True only for a ContactRequestAcceptedEvent in which the watched handle is the sender or the
     * recipient, because the watched profile may be on either side. Every other event type gives
     * false, whatever its handles.
     */
    private final boolean isAcceptedContactRequestEvent(EventWithProfileHandle eventWithProfileHandle) {
        boolean matches;
        Timber.d("isContactRequestAcceptedEventForProfile " + eventWithProfileHandle.getProfileHandle() + ' ' + eventWithProfileHandle.getContactRequestEvent());
        if (eventWithProfileHandle.getContactRequestEvent() instanceof ContactRequestAcceptedEvent) {
            if (Intrinsics.areEqual((Object) eventWithProfileHandle.getContactRequestEvent().getFromProfileHandle(), (Object) eventWithProfileHandle.getProfileHandle())) {
                matches = true;
            } else {
                if (Intrinsics.areEqual((Object) eventWithProfileHandle.getContactRequestEvent().getToProfileHandle(), (Object) eventWithProfileHandle.getProfileHandle())) {
                    matches = true;
                } else {
                    matches = false;
                }
            }
            return matches;
        }
        return false;
    }
}
