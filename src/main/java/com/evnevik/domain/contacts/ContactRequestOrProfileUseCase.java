package com.evnevik.domain.contacts;

import c.a.d.g_2;
import c.a.d.p;
import c.a.l_2;
import c.a.n;
import c.a.w;
import c.a.y;
import com.b.a.f_2;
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
import e.e.b.j;

/**
 * Turns contact request events into results for one profile handle. A created-request event yields
 * the stored contact request; any other event yields the matching contact or profile.
 */
public class ContactRequestOrProfileUseCase extends UseCase<String, ContactRequestOrProfileUseCase.ContactRequestOrProfile> {
    private final ContactRequestHandler contactRequestProcessor;
    private final ContactDataSource contactRequestRepository;
    private final ProfileDataStore profileRepository;
    private final ContactListRepository contactListRepository;

    @Override
    protected n<ContactRequestOrProfileUseCase.ContactRequestOrProfile> execute(String profileHandle) {
        j.b(profileHandle, "profileHandle");
        n observable = this.contactRequestProcessor.getContactRequestEvents().e((g_2<? super ContactRequestEvent, ? extends ContactRequestOrProfileUseCase.EventWithProfileHandle>)(new EventWithProfileHandleMapper(profileHandle))).a(new p<ContactRequestOrProfileUseCase.EventWithProfileHandle>() {
            @Override
            public final boolean test(ContactRequestOrProfileUseCase.EventWithProfileHandle it) {
                j.b(it, "it");
                return ContactRequestOrProfileUseCase.isRelevantEvent(ContactRequestOrProfileUseCase.this, it);
            }
        }).d((g_2<? super ContactRequestOrProfileUseCase.EventWithProfileHandle, ? extends w<? extends ContactRequestOrProfileUseCase.ContactRequestOrProfile>>)(new g_2<ContactRequestOrProfileUseCase.EventWithProfileHandle, w<? extends ContactRequestOrProfileUseCase.ContactRequestOrProfile>>() {
            @Override
            public final w<ContactRequestOrProfileUseCase.ContactRequestOrProfile> apply(ContactRequestOrProfileUseCase.EventWithProfileHandle eventWithCurrentProfileHandle) {
                j.b(eventWithCurrentProfileHandle, "eventWithCurrentProfileHandle");
                return ContactRequestOrProfileUseCase.toResolvedEvent(ContactRequestOrProfileUseCase.this, eventWithCurrentProfileHandle);
            }
        })).i();
        j.a(observable, "contactRequestProcessor.…          .toObservable()");
        return observable;
    }

    // Created-request events are answered from the contact request store, all others by contact or profile lookup.
    private final w<ContactRequestOrProfileUseCase.ContactRequestOrProfile> resolveEvent(ContactRequestOrProfileUseCase.EventWithProfileHandle eventWithProfileHandle) {
        return this.isAcceptedEvent(eventWithProfileHandle.getContactRequestEvent()) ? this.fetchContactRequest(eventWithProfileHandle.getProfileHandle()) : this.fetchContactOrProfile(eventWithProfileHandle.getProfileHandle());
    }

    /**
     * This is an instanceof check, so subclasses of ContactRequestCreatedEvent also take the
     * contact request path.
     */
    private final boolean isAcceptedEvent(ContactRequestEvent event) {
        return event instanceof ContactRequestCreatedEvent;
    }

    /**
     * clearRemoteContacts is chained ahead of getRemoteContact, so the lookup for this handle
     * follows the clear. The result only ever fills the contact request side;
     * ContactRequestOnlyMapper leaves the profile empty.
     */
    private final w<ContactRequestOrProfileUseCase.ContactRequestOrProfile> fetchContactRequest(String contactProfileHandle) {
        w single = this.contactRequestRepository.clearRemoteContacts().a((l_2) this.contactRequestRepository.getRemoteContact(contactProfileHandle)).d((g_2) ContactRequestOptionalWrapper.INSTANCE).b(f_2.a()).d((g_2) ContactRequestOnlyMapper.INSTANCE).c();
        j.a(single, "contactRequestRepository…}\n            .toSingle()");
        return single;
    }

    /**
     * This is the chain: find the contact in the list, save it, then load its profile by id. If
     * any earlier step fails, fallbackByName looks the profile up by the same handle. A failure
     * after that becomes a result with both sides empty, so an error cannot be told apart from
     * "nothing found".
     */
    private final w<ContactRequestOrProfileUseCase.ContactRequestOrProfile> fetchContactOrProfile(final String profileHandle) {
        w single = this.findContactInList(profileHandle).a(new g_2() {
            @Override
            public Object apply(Object o) {
                return saveProfile((Profile) o);
            }

            // The returned value is the saved profile's own id, not the handle, so the next step
            // looks the profile up by id.
            public final w<String> saveProfile(Profile profile) {
                j.b(profile, "profile");
                return ContactRequestOrProfileUseCase.getContactListRepository(ContactRequestOrProfileUseCase.this).saveContact(profile).a((y) w.a(profile.getId()));
            }
        }).a(new g_2() {
            @Override
            public Object apply(Object o) {
                return lookupProfile((String) o);
            }

            public final w<Profile> lookupProfile(String profileId) {
                j.b(profileId, "profileId");
                return ContactRequestOrProfileUseCase.getProfileRepository(ContactRequestOrProfileUseCase.this).getProfileById(profileId);
            }
        }).g(new g_2() {
            @Override
            public Object apply(Object o) {
                return fallbackByName((Throwable) o);
            }

            // The Throwable is ignored. A missing contact, a failed save and a failed lookup by id
            // all lead to the same lookup by name.
            public final w<Profile> fallbackByName(Throwable it) {
                j.b(it, "it");
                return ContactRequestOrProfileUseCase.getProfileRepository(ContactRequestOrProfileUseCase.this).getProfileByName(profileHandle);
            }
        }).e((g_2) ProfileOnlyMapper.INSTANCE).f((g_2) EmptyOptionalsMapper.INSTANCE);
        j.a(single, "fetchContact(profileHand…ty(), Optional.empty()) }");
        return single;
    }

    /**
     * Flattens every contact list and keeps profiles whose handle equals profileHandle exactly.
     * The first match wins when there are duplicates. With no match the result is an error, which
     * fetchContactOrProfile routes to its lookup by name.
     */
    private final w<Profile> findContactInList(String profileHandle) {
        w single = this.contactListRepository.getContacts().c((g_2) ContactListFlattener.INSTANCE).filter((p) (new ProfileHandleMatcher(profileHandle))).firstOrError();
        j.a(single, "contactListRepository.al…          .firstOrError()");
        return single;
    }

    /**
     * Logs every event it checks, including those that fail. An event is kept when either its
     * sender or its recipient handle equals the requested one.
     */
    private final boolean matchesProfileHandle(ContactRequestOrProfileUseCase.EventWithProfileHandle event) {
        h.a.a_2.b("isContactRequestEventForProfileId " + event.getProfileHandle() + " " + event.getContactRequestEvent());
        return j.a((Object) event.getContactRequestEvent().getToProfileHandle(), (Object) event.getProfileHandle()) || j.a((Object) event.getContactRequestEvent().getFromProfileHandle(), (Object) event.getProfileHandle());
    }

    /**
     * Static bridges so the anonymous callbacks in execute and fetchContactOrProfile can reach
     * private members of this class.
     */
    public static final boolean isRelevantEvent(ContactRequestOrProfileUseCase useCase, ContactRequestOrProfileUseCase.EventWithProfileHandle it) {
        return useCase.matchesProfileHandle(it);
    }

    public static final w toResolvedEvent(ContactRequestOrProfileUseCase useCase, ContactRequestOrProfileUseCase.EventWithProfileHandle eventWithCurrentProfileHandle) {
        return useCase.resolveEvent(eventWithCurrentProfileHandle);
    }

    public static final ProfileDataStore getProfileRepository(ContactRequestOrProfileUseCase useCase) {
        return useCase.profileRepository;
    }

    public static final ContactListRepository getContactListRepository(ContactRequestOrProfileUseCase useCase) {
        return useCase.contactListRepository;
    }

    public ContactRequestOrProfileUseCase(SchedulerProvider schedulerProvider, ContactRequestHandler contactRequestProcessor, ContactDataSource contactRequestRepository, ProfileDataStore profileRepository, ContactListRepository contactListRepository) {
        // super must come first, so schedulerProvider reaches UseCase before its own j.b call
        // below.
        super(schedulerProvider);
        j.b(schedulerProvider, "schedulerProvider");
        j.b(contactRequestProcessor, "contactRequestProcessor");
        j.b(contactRequestRepository, "contactRequestRepository");
        j.b(profileRepository, "profileRepository");
        j.b(contactListRepository, "contactListRepository");
        this.contactRequestProcessor = contactRequestProcessor;
        this.contactRequestRepository = contactRequestRepository;
        this.profileRepository = profileRepository;
        this.contactListRepository = contactListRepository;
    }

    /**
     * Value pair of one event and the handle the stream was started for. equals and hashCode cover
     * both fields.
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
            j.b(contactRequestEvent, "contactRequestEvent");
            j.b(profileHandle, "profileHandle");
            this.contactRequestEvent = contactRequestEvent;
            this.profileHandle = profileHandle;
        }

        @Override
        public String toString() {
            return "EventWithProfileHandle(contactRequestEvent=" + this.contactRequestEvent + ", profileHandle=" + this.profileHandle + ")";
        }

        /**
         * 31 * event hash + handle hash, with a null field counted as 0. For example, hashes 2 and
         * 5 give 2 * 31 + 5 = 67.
         */
        @Override
        public int hashCode() {
            ContactRequestEvent event = this.contactRequestEvent;
            int result = (event != null ? event.hashCode() : 0) * 31;
            String handle = this.profileHandle;
            return result + (handle != null ? handle.hashCode() : 0);
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ContactRequestOrProfileUseCase.EventWithProfileHandle) {
                    ContactRequestOrProfileUseCase.EventWithProfileHandle that = (ContactRequestOrProfileUseCase.EventWithProfileHandle) other;
                    if (j.a(this.contactRequestEvent, that.contactRequestEvent) && j.a((Object) this.profileHandle, (Object) that.profileHandle)) {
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
     * Result of one resolved event: request only, profile only, or both empty, depending on which
     * path produced it.
     */
    public static final class ContactRequestOrProfile {
        private final f_2<ContactRequest> contactRequestOptional;
        private final f_2<Profile> profileOptional;

        public final f_2<ContactRequest> getContactRequestOptional() {
            return this.contactRequestOptional;
        }

        public final f_2<Profile> getProfileOptional() {
            return this.profileOptional;
        }

        public ContactRequestOrProfile(f_2<ContactRequest> contactRequestOptional, f_2<Profile> profileOptional) {
            j.b(contactRequestOptional, "contactRequestOptional");
            j.b(profileOptional, "profileOptional");
            this.contactRequestOptional = contactRequestOptional;
            this.profileOptional = profileOptional;
        }

        @Override
        public String toString() {
            return "ContactRequestOrProfile(contactRequestOptional=" + this.contactRequestOptional + ", profileOptional=" + this.profileOptional + ")";
        }

        /**
         * Same scheme as EventWithProfileHandle: 31 * first hash + second hash, with null counted
         * as 0.
         */
        @Override
        public int hashCode() {
            f_2<ContactRequest> contactRequest = this.contactRequestOptional;
            int result = (contactRequest != null ? contactRequest.hashCode() : 0) * 31;
            f_2<Profile> profile = this.profileOptional;
            return result + (profile != null ? profile.hashCode() : 0);
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ContactRequestOrProfileUseCase.ContactRequestOrProfile) {
                    ContactRequestOrProfileUseCase.ContactRequestOrProfile that = (ContactRequestOrProfileUseCase.ContactRequestOrProfile) other;
                    if (j.a(this.contactRequestOptional, that.contactRequestOptional) && j.a(this.profileOptional, that.profileOptional)) {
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
