/*
 * Immutable description of a conversation to open: its profiles, type, an optional title and a
 * group flag. It is built only through the three static factories, and CreateConversationUseCase
 * uses isGroup and the title to choose between finding and creating.
 */
package com.evnevik.domain.conversation.interactor;

import com.evnevik.domain.conversations.models.Conversation.ConversationType;
import com.evnevik.domain.profile.model3.Profile;

import java.util.Collections;
import java.util.Set;

public final class ConversationRequest {
    /**
     * A null title means none was given, and CreateConversationUseCase then names the conversation
     * after its members.
     */
    private static final String NO_TITLE = null;

    private final Set<Profile> profiles;
    private final ConversationType type;
    private final String title;
    private final boolean group;

    private ConversationRequest(Set<Profile> profiles, ConversationType type, String title, boolean group) {
        this.profiles = profiles;
        this.type = type;
        this.title = title;
        this.group = group;
    }

    public Set<Profile> getProfiles() {
        return profiles;
    }

    public ConversationType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public boolean isGroup() {
        return group;
    }

    public static ConversationRequest ofOneToOne(Profile profile) {
        return new ConversationRequest(Collections.singleton(profile), ConversationType.ONE_TO_ONE, NO_TITLE, false);
    }

    public static ConversationRequest ofNamedGroup(Set<Profile> profiles, String name) {
        // The unmodifiable set is a view over the caller's set, so later changes to that set still
        // show through.
        return new ConversationRequest(Collections.unmodifiableSet(profiles), ConversationType.GROUP, name, true);
    }

    public static ConversationRequest ofGroup(Set<Profile> profiles) {
        return new ConversationRequest(Collections.unmodifiableSet(profiles), ConversationType.GROUP, NO_TITLE, true);
    }
}
