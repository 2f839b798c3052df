/*
 * Watches the contact request event stream and, for each event that involves a given profile
 * handle, produces a ContactRequestOrProfile. buildObservable pairs each event with the requested
 * handle, keeps only events whose to- or from-handle matches, and resolves each one into a Single.
 * Created-request events go through fetchContactRequest, which syncs and then looks up the stored
 * request; every other event goes through fetchContactOrProfile, which searches the contact list,
 * saves the match, reloads the profile by id and falls back to a lookup by name. Small mapper
 * classes in this package build the result objects at each step.
 */
package com.evnevik.domain.contacts;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import com.annimon.stream.Optional;
import com.evnevik.data.eventing.handlers.ContactRequestHandler;
import com.evnevik.domain.UseCase;
import com.evnevik.domain.contacts2.ContactDataSource;
import com.evnevik.domain.contacts2.ContactListRepository;
import com.evnevik.domain.contactrequest.ContactRequest;
import com.evnevik.domain.event.ContactRequestCreatedEvent;
import com.evnevik.domain.event.ContactRequestEvent;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.scheduling.SchedulerProvider;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public class ContactRequestOrProfileUseCase extends UseCase<String, ContactRequestOrProfileUseCase.ContactRequestOrProfile> {
    /**
     * Dependencies split by role: contactRequestProcessor supplies the event stream,
     * contactRequestRepository syncs and finds contact requests, profileRepository loads profiles
     * by id or name, and contactListRepository reads and saves contacts.
     */
    private final ContactRequestHandler contactRequestProcessor;
    private final ContactDataSource contactRequestRepository;
    private final ProfileDataStore profileRepository;
    private final ContactListRepository contactListRepository;

    @Override
    protected Observable<ContactRequestOrProfileUseCase.ContactRequestOrProfile> buildObservable(String profileHandle) {
        Intrinsics.checkParameterIsNotNull(profileHandle, "profileHandle");
        // A new EventWithProfileHandleMapper is built per call, capturing this profileHandle, so
        // each subscriber's stream filters against its own handle. flatMapSingle subscribes to the
        // resolution of each event as it arrives, so results of a slow lookup may be emitted after
        // those of later events, and an error from any resolution ends the whole stream.
        Observable observable = this.contactRequestProcessor.getContactRequestEvents().map((Function<? super ContactRequestEvent, ? extends ContactRequestOrProfileUseCase.EventWithProfileHandle>)(new EventWithProfileHandleMapper(profileHandle))).filter(new Predicate<ContactRequestOrProfileUseCase.EventWithProfileHandle>() {
            @Override
            public final boolean test(ContactRequestOrProfileUseCase.EventWithProfileHandle it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Goes through the static isRelevantEvent so the anonymous class can reach the
                // private matchesProfileHandle.
                return ContactRequestOrProfileUseCase.isRelevantEvent(ContactRequestOrProfileUseCase.this, it);
            }
        }).flatMapSingle((Function<? super ContactRequestOrProfileUseCase.EventWithProfileHandle, ? extends Single<? extends ContactRequestOrProfileUseCase.ContactRequestOrProfile>>)(new Function<ContactRequestOrProfileUseCase.EventWithProfileHandle, Single<? extends ContactRequestOrProfileUseCase.ContactRequestOrProfile>>() {
            @Override
            public final Single<ContactRequestOrProfileUseCase.ContactRequestOrProfile> apply(ContactRequestOrProfileUseCase.EventWithProfileHandle eventWithCurrentProfileHandle) {
                Intrinsics.checkParameterIsNotNull(eventWithCurrentProfileHandle, "eventWithCurrentProfileHandle");
                return ContactRequestOrProfileUseCase.toResolvedEvent(ContactRequestOrProfileUseCase.this, eventWithCurrentProfileHandle);
            }
        })).toObservable();
        Intrinsics.checkExpressionValueIsNotNull(observable, "contactRequestProcessor.…          .toObservable()");
        return observable;
    }

    // Created-request events are answered from the contact request store, all others by contact or profile lookup.
    private final Single<ContactRequestOrProfileUseCase.ContactRequestOrProfile> resolveEvent(ContactRequestOrProfileUseCase.EventWithProfileHandle eventWithProfileHandle) {
        // Both branches use the handle given to buildObservable, not the event's own to- or
        // from-handle; for example an event from "a" to "b" watched with handle "b" looks up "b"
        // either way.
        return this.isAcceptedEvent(eventWithProfileHandle.getContactRequestEvent()) ? this.fetchContactRequest(eventWithProfileHandle.getProfileHandle()) : this.fetchContactOrProfile(eventWithProfileHandle.getProfileHandle());
    }

    private final boolean isAcceptedEvent(ContactRequestEvent event) {
        // Only the ContactRequestCreatedEvent type selects the request-store branch; any other
        // ContactRequestEvent type falls to fetchContactOrProfile.
        return event instanceof ContactRequestCreatedEvent;
    }

    /**
     * syncContactRequests is chained ahead of findContactRequest, so the lookup for this handle
     * follows the clear. The result only ever fills the contact request side;
     * ContactRequestOnlyMapper leaves the profile empty.
     */
    private final Single<ContactRequestOrProfileUseCase.ContactRequestOrProfile> fetchContactRequest(String contactProfileHandle) {
        // If findContactRequest completes empty, defaultIfEmpty supplies Optional.empty() so
        // toSingle always has a value, giving a result with both sides empty. No error handling is
        // applied here, so an error from syncContactRequests or findContactRequest fails this
        // Single and, through flatMapSingle, the stream built in buildObservable.
        Single single = this.contactRequestRepository.syncContactRequests().andThen((MaybeSource) this.contactRequestRepository.findContactRequest(contactProfileHandle)).map((Function) ContactRequestOptionalWrapper.INSTANCE).defaultIfEmpty(Optional.empty()).map((Function) ContactRequestOnlyMapper.INSTANCE).toSingle();
        Intrinsics.checkExpressionValueIsNotNull(single, "contactRequestRepository…}\n            .toSingle()");
        return single;
    }

    private final Single<ContactRequestOrProfileUseCase.ContactRequestOrProfile> fetchContactOrProfile(final String profileHandle) {
        // The chain is findContactInList, then saveContact for the match, then getProfileById with
        // the saved profile's id. Any error in those steps, including no matching contact,
        // switches to getProfileByName with the original handle.
        Single single = this.findContactInList(profileHandle).flatMap(new Function() {
            @Override
            public Object apply(Object o) {
                return saveProfile((Profile) o);
            }

            public final Single<String> saveProfile(Profile profile) {
                Intrinsics.checkParameterIsNotNull(profile, "profile");
                // andThen waits for saveContact to complete before emitting the id, so the id
                // lookup below runs after the save.
                return ContactRequestOrProfileUseCase.getContactListRepository(ContactRequestOrProfileUseCase.this).saveContact(profile).andThen((SingleSource) Single.just(profile.getId()));
            }
        }).flatMap(new Function() {
            @Override
            public Object apply(Object o) {
                return lookupProfile((String) o);
            }

            public final Single<Profile> lookupProfile(String profileId) {
                Intrinsics.checkParameterIsNotNull(profileId, "profileId");
                return ContactRequestOrProfileUseCase.getProfileRepository(ContactRequestOrProfileUseCase.this).getProfileById(profileId);
            }
        }).onErrorResumeNext(new Function() {
            @Override
            public Object apply(Object o) {
                return fallbackByName((Throwable) o);
            }

            public final Single<Profile> fallbackByName(Throwable it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Ignores the error itself; every failure above is handled the same way.
                return ContactRequestOrProfileUseCase.getProfileRepository(ContactRequestOrProfileUseCase.this).getProfileByName(profileHandle);
            }
        }).map((Function) ProfileOnlyMapper.INSTANCE).onErrorReturn((Function) EmptyOptionalsMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(single, "fetchContact(profileHand…ty(), Optional.empty()) }");
        return single;
    }

    private final Single<Profile> findContactInList(String profileHandle) {
        // Returns the first contact whose handle equals profileHandle, in list order, so with
        // duplicate handles the earliest entry wins. An empty list or no match makes firstOrError
        // fail with NoSuchElementException, which fetchContactOrProfile catches.
        Single single = this.contactListRepository.getContacts().flatMapObservable((Function) ContactListFlattener.INSTANCE).filter((Predicate) (new ProfileHandleMatcher(profileHandle))).firstOrError();
        Intrinsics.checkExpressionValueIsNotNull(single, "contactListRepository.al…          .firstOrError()");
        return single;
    }

    private final boolean matchesProfileHandle(ContactRequestOrProfileUseCase.EventWithProfileHandle event) {
        // Logs every event reaching the filter, matching or not, at debug level.
        Timber.d("isContactRequestEventForProfileId " + event.getProfileHandle() + " " + event.getContactRequestEvent());
        // True when either end of the request is the watched handle: an event from "a" to "b"
        // passes for handle "a" or "b" and is dropped for "c". Intrinsics.areEqual tolerates a
        // null handle on the event, which simply fails to match.
        return Intrinsics.areEqual((Object) event.getContactRequestEvent().getToProfileHandle(), (Object) event.getProfileHandle()) || Intrinsics.areEqual((Object) event.getContactRequestEvent().getFromProfileHandle(), (Object) event.getProfileHandle());
    }

    /**
     * Called from the anonymous classes in buildObservable and fetchContactOrProfile to reach
     * private members of the use case; each of these static helpers only forwards or returns.
     */
    public static final boolean isRelevantEvent(ContactRequestOrProfileUseCase useCase, ContactRequestOrProfileUseCase.EventWithProfileHandle it) {
        return useCase.matchesProfileHandle(it);
    }

    public static final Single toResolvedEvent(ContactRequestOrProfileUseCase useCase, ContactRequestOrProfileUseCase.EventWithProfileHandle eventWithCurrentProfileHandle) {
        return useCase.resolveEvent(eventWithCurrentProfileHandle);
    }

    public static final ProfileDataStore getProfileRepository(ContactRequestOrProfileUseCase useCase) {
        return useCase.profileRepository;
    }

    public static final ContactListRepository getContactListRepository(ContactRequestOrProfileUseCase useCase) {
        return useCase.contactListRepository;
    }

    public ContactRequestOrProfileUseCase(SchedulerProvider schedulerProvider, ContactRequestHandler contactRequestProcessor, ContactDataSource contactRequestRepository, ProfileDataStore profileRepository, ContactListRepository contactListRepository) {
        // super must come first, so schedulerProvider reaches UseCase before its own checkParameterIsNotNull call
        // below.
        super(schedulerProvider);
        // Each check throws on null, so a missing dependency fails at construction rather than at
        // first subscription.
        Intrinsics.checkParameterIsNotNull(schedulerProvider, "schedulerProvider");
        Intrinsics.checkParameterIsNotNull(contactRequestProcessor, "contactRequestProcessor");
        Intrinsics.checkParameterIsNotNull(contactRequestRepository, "contactRequestRepository");
        Intrinsics.checkParameterIsNotNull(profileRepository, "profileRepository");
        Intrinsics.checkParameterIsNotNull(contactListRepository, "contactListRepository");
        this.contactRequestProcessor = contactRequestProcessor;
        this.contactRequestRepository = contactRequestRepository;
        this.profileRepository = profileRepository;
        this.contactListRepository = contactListRepository;
    }

    /**
     * Carries an event together with the handle the caller is watching, so the filter and resolve
     * steps, which each see only one item, have both. equals and hashCode compare both fields.
     */
    public static final class EventWithProfileHandle {
        private final ContactRequestEvent contactRequestEvent;
        private final String profileHandle;

        public final ContactRequestEvent getContactRequestEvent() {
            return this.contactRequestEvent;
        }

        public final String getProfileHandle() {
            return this.profileHandle;
        }

        public EventWithProfileHandle(ContactRequestEvent contactRequestEvent, String profileHandle) {
            Intrinsics.checkParameterIsNotNull(contactRequestEvent, "contactRequestEvent");
            Intrinsics.checkParameterIsNotNull(profileHandle, "profileHandle");
            this.contactRequestEvent = contactRequestEvent;
            this.profileHandle = profileHandle;
        }

        @Override
        public String toString() {
            return "EventWithProfileHandle(contactRequestEvent=" + this.contactRequestEvent + ", profileHandle=" + this.profileHandle + ")";
        }

        @Override
        public int hashCode() {
            ContactRequestEvent event = this.contactRequestEvent;
            // Combined as 31 * event hash + handle hash.
            int result = (event != null ? event.hashCode() : 0) * 31;
            String handle = this.profileHandle;
            return result + (handle != null ? handle.hashCode() : 0);
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ContactRequestOrProfileUseCase.EventWithProfileHandle) {
                    ContactRequestOrProfileUseCase.EventWithProfileHandle that = (ContactRequestOrProfileUseCase.EventWithProfileHandle) other;
                    if (Intrinsics.areEqual(this.contactRequestEvent, that.contactRequestEvent) && Intrinsics.areEqual((Object) this.profileHandle, (Object) that.profileHandle)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Result type. Of the mappers in this package, ContactRequestOnlyMapper fills only the request
     * side, ProfileOnlyMapper only the profile side and EmptyOptionalsMapper neither, so none of
     * them sets both; both Optionals are required to be non-null.
     */
    public static final class ContactRequestOrProfile {
        private final Optional<ContactRequest> contactRequestOptional;
        private final Optional<Profile> profileOptional;

        public final Optional<ContactRequest> getContactRequestOptional() {
            return this.contactRequestOptional;
        }

        public final Optional<Profile> getProfileOptional() {
            return this.profileOptional;
        }

        public ContactRequestOrProfile(Optional<ContactRequest> contactRequestOptional, Optional<Profile> profileOptional) {
            Intrinsics.checkParameterIsNotNull(contactRequestOptional, "contactRequestOptional");
            Intrinsics.checkParameterIsNotNull(profileOptional, "profileOptional");
            this.contactRequestOptional = contactRequestOptional;
            this.profileOptional = profileOptional;
        }

        @Override
        public String toString() {
            return "ContactRequestOrProfile(contactRequestOptional=" + this.contactRequestOptional + ", profileOptional=" + this.profileOptional + ")";
        }

        @Override
        public int hashCode() {
            Optional<ContactRequest> contactRequest = this.contactRequestOptional;
            int result = (contactRequest != null ? contactRequest.hashCode() : 0) * 31;
            Optional<Profile> profile = this.profileOptional;
            return result + (profile != null ? profile.hashCode() : 0);
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ContactRequestOrProfileUseCase.ContactRequestOrProfile) {
                    ContactRequestOrProfileUseCase.ContactRequestOrProfile that = (ContactRequestOrProfileUseCase.ContactRequestOrProfile) other;
                    if (Intrinsics.areEqual(this.contactRequestOptional, that.contactRequestOptional) && Intrinsics.areEqual(this.profileOptional, that.profileOptional)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }
}
