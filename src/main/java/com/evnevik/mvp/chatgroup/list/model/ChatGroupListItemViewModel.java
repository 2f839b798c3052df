/*
 * Immutable value for one group row. The constructor rejects null for every field except
 * groupAvatarUrl. equals compares all six fields, and hashCode mixes the same six. Two rows built
 * from equal data are therefore equal, which the list's diff uses to decide whether a row's
 * contents changed.
 */
package com.evnevik.mvp.chatgroup.list.model;

import com.evnevik.domain.profile.model3.SimpleProfile;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ChatGroupListItemViewModel {

    private final String conversationId;
    private final String title;
    private final List<String> interlocutorNames;
    private final List<SimpleProfile> profiles;
    private final String availability;
    /**
     * The only field with no null check, so it may be null; equals, hashCode and toString all
     * handle that.
     */
    private final String groupAvatarUrl;

    public ChatGroupListItemViewModel(String conversationId, String title,
                                      List<String> interlocutorNames,
                                      List<SimpleProfile> profiles,
                                      String availability,
                                      String groupAvatarUrl) {
        // Kotlin's Intrinsics check throws at once, naming the parameter, if the argument is null.
        Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(interlocutorNames, "interlocutorNames");
        Intrinsics.checkParameterIsNotNull(profiles, "profiles");
        Intrinsics.checkParameterIsNotNull(availability, "availability");
        this.conversationId = conversationId;
        this.title = title;
        // Both lists are stored by reference. If the caller changes them later, equals and
        // hashCode change with them, which can confuse the diff that compares rows.
        this.interlocutorNames = interlocutorNames;
        this.profiles = profiles;
        this.availability = availability;
        this.groupAvatarUrl = groupAvatarUrl;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getInterlocutorNames() {
        return interlocutorNames;
    }

    public List<SimpleProfile> getProfiles() {
        return profiles;
    }

    public String getAvailability() {
        return availability;
    }

    public String getGroupAvatarUrl() {
        return groupAvatarUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class is final, so instanceof is enough here and no subclass can break symmetry.
        if (!(o instanceof ChatGroupListItemViewModel)) return false;
        ChatGroupListItemViewModel viewModel = (ChatGroupListItemViewModel) o;
        // Intrinsics.areEqual is null-safe, so two rows whose groupAvatarUrl is null on both sides
        // still compare equal.
        return Intrinsics.areEqual(conversationId, viewModel.conversationId) &&
                Intrinsics.areEqual(title, viewModel.title) &&
                Intrinsics.areEqual(interlocutorNames, viewModel.interlocutorNames) &&
                Intrinsics.areEqual(profiles, viewModel.profiles) &&
                Intrinsics.areEqual(availability, viewModel.availability) &&
                Intrinsics.areEqual(groupAvatarUrl, viewModel.groupAvatarUrl);
    }

    @Override
    public int hashCode() {
        // A null field adds 0. For example, if only conversationId with hash h were set, the
        // result would be h times 31 to the fifth, wrapping on int overflow.
        int result = conversationId != null ? conversationId.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (interlocutorNames != null ? interlocutorNames.hashCode() : 0);
        result = 31 * result + (profiles != null ? profiles.hashCode() : 0);
        result = 31 * result + (availability != null ? availability.hashCode() : 0);
        result = 31 * result + (groupAvatarUrl != null ? groupAvatarUrl.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ChatGroupListItemViewModel(conversationId=" + conversationId + ", title=" + title +
                ", interlocutorNames=" + interlocutorNames + ", profiles=" + profiles +
                ", availability=" + availability + ", groupAvatarUrl=" + groupAvatarUrl + ")";
    }
}
