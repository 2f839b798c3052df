/*
 * Gathers the data shown for one profile: the profile itself, any contact request for its handle,
 * and any conversation loaded under the same id. buildObservable loads the profile, then zips
 * three Singles (the profile, fetchContactRequest and fetchConversation) through
 * ProfileDetailsCombiner into one ProfileDetailsData and returns it as an Observable. The two side
 * lookups turn "nothing" into an empty Optional: the contact request when its source finishes
 * without a value, the conversation when its load fails. Errors from the profile load or the
 * contact-request lookup still reach the subscriber.
 */
package com.evnevik.domain.contacts;

import com.annimon.stream.Optional;
import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.contacts2.ContactDataSource;
import com.evnevik.domain.contactrequest.ContactRequest;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.scheduling.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public class ProfileDetailsUseCase extends UseCase<String, ProfileDetailsUseCase.ProfileDetailsData> {

    /**
     * Queried by profile handle for a contact request.
     */
    private final ContactDataSource contactRequestRepository;
    private final ProfileDataStore profileRepository;
    private final ConversationRepository conversationRepository;

    public ProfileDetailsUseCase(
        SchedulerProvider schedulerProvider,
        ContactDataSource contactRequestRepository,
        ProfileDataStore profileRepository,
        ConversationRepository conversationRepository) {

        super(schedulerProvider);
        this.contactRequestRepository = contactRequestRepository;
        this.profileRepository = profileRepository;
        this.conversationRepository = conversationRepository;
    }

    @Override
    protected Observable<ProfileDetailsData> buildObservable(final String profileId) {
        // getProfileById is flat-mapped into a SingleSource and converted with toObservable, so
        // the returned Observable emits exactly one ProfileDetailsData or an error.
        return profileRepository.getProfileById(profileId)
            .flatMap(new Function<Profile, SingleSource<ProfileDetailsData>>() {
                @Override
                public SingleSource<ProfileDetailsData> apply(Profile profile) {
                    return buildProfileDetails(profile);
                }

                public final Single buildProfileDetails(Profile profile) {
                    // zip waits for all three Singles and fails if any one fails; the contact
                    // request is looked up by the loaded profile's handle, while the conversation
                    // is looked up by the profileId argument.
                    return Single.zip(
                        Single.just(profile),
                        fetchContactRequest(profile.getHandle()), fetchConversation(profileId),
                        ProfileDetailsCombiner.INSTANCE);
                }
            }).toObservable();
    }

    private final Single<Optional<ContactRequest>> fetchContactRequest(String profileHandle) {
        // For a handle with no request, the source finishes empty, defaultIfEmpty supplies
        // Optional.empty() and toSingle emits it; with a request R the result is Optional.of(R);
        // errors are not caught here.
        Single<Optional<ContactRequest>> single = this.contactRequestRepository.findContactRequest(profileHandle)
            .map(OptionalContactRequestMapper.INSTANCE)
            .defaultIfEmpty(Optional.empty())
            .toSingle();
        return single;
    }

    /**
     * Called with the profile id given to buildObservable; the fallback Single is built once, when
     * this method runs.
     */
    private final Single<Optional<Conversation>> fetchConversation(String conversationId) {
        // A failed lookup yields an empty Optional instead of an error
        Single<Optional<Conversation>> single = this.conversationRepository.loadConversationById(conversationId)
            .map(OptionalConversationMapper.INSTANCE)
            .onErrorResumeNext(Single.just(Optional.empty()));
        return single;
    }

    /**
     * Immutable holder of the three zipped results; equality and hash cover all three fields.
     */
    public static final class ProfileDetailsData {
        private final Profile profile;
        private final Optional<ContactRequest> contactRequest;
        private final Optional<Conversation> conversation;
        
        public ProfileDetailsData(Profile profile,
            Optional<ContactRequest> contactRequest,
            Optional<Conversation> conversation) {
            this.profile = profile;
            this.contactRequest = contactRequest;
            this.conversation = conversation;
        }

        public final Profile getProfile() {
            return profile;
        }

        public final Optional<ContactRequest> getContactRequest() {
            return contactRequest;
        }

        public final Optional<Conversation> getConversation() {
            return conversation;
        }

        @Override
        public boolean equals(Object o1) {
            if (this != o1) {
                if (o1 instanceof ProfileDetailsData) {
                    ProfileDetailsData other = (ProfileDetailsData)o1;
                    // All three fields must be equal, null-safely, for two instances to be equal.
                    if (Intrinsics.areEqual(this.profile, other.profile) && Intrinsics.areEqual(this.contactRequest, other.contactRequest) && Intrinsics.areEqual(this.conversation, other.conversation)) {
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Computes 31 * (31 * h(profile) + h(contactRequest)) + h(conversation), with nulls as
            // 0; for hashes 1, 2 and 3 that gives (2 + 31) * 31 + 3 = 1026.
            int i1 = 0;
            int hashCode = profile != null ? profile.hashCode() : 0;
            int i = hashCode * 31;
            hashCode = contactRequest != null ? contactRequest.hashCode() : 0;
            int i2 = (hashCode + i) * 31;
            hashCode = conversation != null ? conversation.hashCode() : i1;
            return hashCode + i2;
        }

        @Override
        public String toString() {
            // Each Optional is printed through its own toString.
            return (new StringBuilder()).append("ProfileDetailsData(profile=").append(profile).append(", contactRequest=").append(contactRequest).append(", conversation=").append(conversation).append(")").toString();
        }
    }
}
