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

/**
 * Creates a conversation that always includes the logged-in user. One-to-one requests reuse an
 * existing conversation when one is found.
 */
public class CreateConversationUseCase extends UseCase<ConversationRequest, Conversation> {
    private final ConversationRepository conversationRepository;
    private final ProfileDataStore contactRepository;

    public CreateConversationUseCase(SchedulerProvider schedulerProvider,
                                     ConversationRepository conversationRepository,
                                     ProfileDataStore contactRepository) {
        super(schedulerProvider);
        this.conversationRepository = conversationRepository;
        this.contactRepository = contactRepository;
    }

    @Override
    protected c.a.n<Conversation> buildUseCaseObservable(final ConversationRequest request) {
        return contactRepository.getProfileList()
                .e(LoggedInUser::getProfile)
                .a((c.a.d.g_2) ((c.a.d.g_2<Profile, c.a.y>) profile -> findOrCreateConversation(request, profile)))
                .e();
    }

    private c.a.y findOrCreateConversation(ConversationRequest request, Profile profile) throws Exception {
        // The user's own profile is appended last. Other profiles follow the request set's
        // iteration order.
        List<Profile> profiles = new ArrayList<>(request.getProfiles());
        profiles.add(profile);

        // Group requests always create a new conversation and never look for an existing one.
        if (request.isGroup()) {
            return createConversation(profile, profiles, request);
        }
        return findExistingConversation(profile, profiles, request);
    }

    private c.a.w<Conversation> createConversation(Profile profile, List<Profile> profiles, ConversationRequest request) {
        // A non-null title picks createConversationForProfile, even when the title is blank. A
        // blank title still gets the default name.
        if (hasTitle(request)) {
            return conversationRepository.createConversationForProfile(profiles, resolveConversationTitle(request, profiles), request.getType());
        }
        return conversationRepository.createConversationWithOwner(profiles, profile, resolveConversationTitle(request, profiles), request.getType());
    }

    private boolean hasTitle(ConversationRequest request) {
        return request.getTitle() != null;
    }

    private c.a.w<Conversation> findExistingConversation(Profile profile, List<Profile> profiles, ConversationRequest request) {
        return conversationRepository.createConversationWithProfiles(profiles, request.getType())
                .g(error -> handleFindError(profile, profiles, request, error));
    }

    private c.a.y handleFindError(Profile profile, List profiles, ConversationRequest request, Throwable error) throws Exception {
        // Only NoSuchElementException means "none found" and leads to creation. Every other error
        // is passed on unchanged.
        if (error instanceof NoSuchElementException) {
            h.a.a_2.c("Did not find existing conversation, adding a new one");
            return createConversation(profile, profiles, request);
        }
        return c.a.w.a(error);
    }

    /**
     * A null or blank title falls back to the profile names, the user's included, with ", " as the
     * separator.
     */
    private static String resolveConversationTitle(ConversationRequest request, List<Profile> profiles) {
        if (!StringsKt.isNullOrBlank(request.getTitle())) {
            return request.getTitle();
        }
        return buildDefaultTitle(profiles);
    }

    private static String buildDefaultTitle(List<Profile> profiles) {
        return com.b.a.g_2.a(profiles)
                .a((com.b.a.a.e_2<Profile, String>) Profile::getName)
                .a(com.b.a.b_2.a(", "));
    }
}
