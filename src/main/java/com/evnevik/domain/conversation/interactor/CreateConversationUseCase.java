/*
 * Finds or creates a conversation for the logged-in user by appending that user's profile to the
 * request's profiles. Group requests always create a new conversation. One-to-one requests first
 * ask the repository for one with the same profiles and create one only when that lookup fails
 * with NoSuchElementException. Titled requests are created without an owner and untitled ones with
 * the current profile as owner; a missing or blank title becomes the members' names joined by
 * commas.
 */
package com.evnevik.domain.conversation.interactor;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.conversation.ConversationRepository;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.repository.ProfileDataStore;
import com.evnevik.domain.profile.model3.LoggedInUser;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.util.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import com.annimon.stream.function.Function;
import com.annimon.stream.Collectors;
import io.reactivex.SingleSource;
import com.annimon.stream.Stream;
import io.reactivex.Observable;
import io.reactivex.Single;
import timber.log.Timber;

public class CreateConversationUseCase extends UseCase<ConversationRequest, Conversation> {
    private final ConversationRepository conversationRepository;
    private final ProfileDataStore profileDataStore;

    public CreateConversationUseCase(SchedulerProvider schedulerProvider,
                                     ConversationRepository conversationRepository,
                                     ProfileDataStore profileDataStore) {
        super(schedulerProvider);
        this.conversationRepository = conversationRepository;
        this.profileDataStore = profileDataStore;
    }

    @Override
    protected Observable<Conversation> buildObservable(final ConversationRequest request) {
        // Nothing runs until subscription; the profile comes from the LoggedInUser emitted by
        // getProfileList, and the found or created conversation is emitted.
        return profileDataStore.getProfileList()
                .map(LoggedInUser::getProfile)
                .flatMap((io.reactivex.functions.Function) ((io.reactivex.functions.Function<Profile, SingleSource>) profile -> findOrCreateConversation(request, profile)))
                .toObservable();
    }

    private SingleSource findOrCreateConversation(ConversationRequest request, Profile profile) throws Exception {
        // The profiles are copied into a mutable list so the current user's profile can be
        // appended last; the order of the rest follows the request set's iteration.
        List<Profile> profiles = new ArrayList<>(request.getProfiles());
        profiles.add(profile);

        if (request.isGroup()) {
            return createConversation(profile, profiles, request);
        }
        return findExistingConversation(profile, profiles, request);
    }

    private Single<Conversation> createConversation(Profile profile, List<Profile> profiles, ConversationRequest request) {
        // hasTitle tests only for null, so a blank title still takes this branch, while
        // resolveConversationTitle replaces it with the member names.
        if (hasTitle(request)) {
            return conversationRepository.createConversationForProfile(profiles, resolveConversationTitle(request, profiles), request.getType());
        }
        return conversationRepository.createConversationWithOwner(profiles, profile, resolveConversationTitle(request, profiles), request.getType());
    }

    private boolean hasTitle(ConversationRequest request) {
        return request.getTitle() != null;
    }

    /**
     * Only a NoSuchElementException from the lookup falls back to creating; handleFindError passes
     * any other error on unchanged.
     */
    private Single<Conversation> findExistingConversation(Profile profile, List<Profile> profiles, ConversationRequest request) {
        return conversationRepository.createConversationWithProfiles(profiles, request.getType())
                .onErrorResumeNext(error -> handleFindError(profile, profiles, request, error));
    }

    private SingleSource handleFindError(Profile profile, List profiles, ConversationRequest request, Throwable error) throws Exception {
        if (error instanceof NoSuchElementException) {
            Timber.i("Did not find existing conversation, adding a new one");
            return createConversation(profile, profiles, request);
        }
        return Single.error(error);
    }

    /**
     * Example: with no title and members named A, B and the user C, the result is "A, B, C".
     */
    private static String resolveConversationTitle(ConversationRequest request, List<Profile> profiles) {
        if (!StringsKt.isNullOrBlank(request.getTitle())) {
            return request.getTitle();
        }
        return buildDefaultTitle(profiles);
    }

    private static String buildDefaultTitle(List<Profile> profiles) {
        return Stream.of(profiles)
                .map((Function<Profile, String>) Profile::getName)
                .collect(Collectors.joining(", "));
    }
}
