/*
 * Holds the mutable state of one chat screen for the presenter: the conversation with its owner
 * and interlocutor profiles, pending message params, the selected messages, the draft text and
 * mode flags. setConversation fills conversationId and, when a last message exists, the owner
 * profile, so isComplete turns true only once both are known. The loading, editing and replying
 * setters each clear the other two, while forwarding, pinned and enabled stay independent. The
 * param list and selection set are handed out live, so callers change this state directly through
 * them.
 */
package com.evnevik.mvp.chat.presenter;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.mvp.common.OriginalMessageParam;
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChatState implements Serializable {

    private String conversationId;

    private Profile ownerProfile;

    private final List<OriginalMessageParam> messageParams = new ArrayList<>();

    private final Set<ChatMessageViewModel> selectedItems = new HashSet<>();

    private boolean enabled = true;

    private boolean loading = false;

    private boolean editing = false;

    private boolean forwarding = false;

    private boolean replying = false;

    private String draftText;

    private Conversation conversation;

    private boolean pinned = false;

    /**
     * Starts as an empty list so firstInterlocutor and findInterlocutorById work before
     * setInterlocutors is called.
     */
    private List<Profile> interlocutors = Collections.emptyList();

    ChatState() {
    }

    public Profile getOwnerProfile() {
        // The null check is only passed to the reporter; the field is returned as is, so callers
        // can still receive null.
        com.j.core.report.CrashReporter.report(ownerProfile == null, "ownerProfile is null");
        return ownerProfile;
    }

    public void setOwnerProfile(Profile ownerProfile) {
        timber.log.Timber.d("setOwnerProfile %s", ownerProfile);
        this.ownerProfile = ownerProfile;
    }

    public Conversation getConversation() {
        com.j.core.report.CrashReporter.report(conversation == null, "Conversation is null");
        return conversation;
    }

    void setConversation(Conversation conversation) {
        this.conversation = conversation;
        // The conversation must be non-null here, since getId is called on it before anything
        // else.
        this.conversationId = conversation.getId();
        // Without a last message the previous owner profile is kept, which may still be null and
        // leave isComplete false.
        if (conversation.getLastMessage() != null) {
            setOwnerProfile(conversation.findProfile(conversation.getLastMessage().getHeader().getSenderProfileId()));
        }
    }

    public boolean isConversationActive() {
        com.j.core.report.CrashReporter.report(conversation == null, "Conversation is null");
        // True only for a one-to-one conversation; a missing conversation gives false rather than
        // failing.
        return conversation != null && conversation.isOneToOne();
    }

    public boolean isConversationReadOnly() {
        // Group conversations count as read-only; unlike isConversationActive, this calls isGroup
        // on whatever getConversation returns, so setConversation must have run first.
        return getConversation().isGroup();
    }

    public boolean isComplete() {
        return conversation != null && ownerProfile != null;
    }

    public Profile firstInterlocutor() {
        // Returns null when the interlocutor list is empty or null.
        return Stream.ofNullable(interlocutors).findFirst().orElse(null);
    }


    public String getConversationId() {
        return conversationId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<OriginalMessageParam> getMessageParams() {
        return messageParams;
    }

    /**
     * Forwarding, the selection, draft text and pinned survive a reset; only the three exclusive
     * modes and the queued params are cleared.
     */
    public void reset() {
        editing = false;
        loading = false;

        replying = false;
        messageParams.clear();
    }

    public void addMessageParams(Collection<OriginalMessageParam> models) {
        messageParams.addAll(models);
    }

    public void addMessageParam(OriginalMessageParam param) {
        messageParams.add(param);
    }

    public boolean isLoading() {
        return loading;
    }

    // Loading, editing and replying exclude each other.
    public void setLoading(boolean loading) {
        // Passing false still clears editing and replying, so setLoading(false) ends all three
        // modes at once.
        this.loading = loading;
        this.editing = false;

        this.replying = false;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
        this.loading = false;

        this.replying = false;
    }

    public boolean isForwarding() {
        return forwarding;
    }

    public void setForwarding(boolean forwarding) {
        // Forwarding sits outside the loading/editing/replying exclusion and is not cleared by
        // reset.
        this.forwarding = forwarding;
    }

    public boolean isReplying() {
        return replying;
    }

    public void setReplying(boolean replying) {
        this.replying = replying;

        this.loading = false;
        this.editing = false;

    }

    public void addSelectedItem(ChatMessageViewModel item) {
        // Backed by a HashSet, so adding an equal model twice leaves getSelectedCount at 1.
        selectedItems.add(item);
    }

    public void removeSelectedItem(ChatMessageViewModel item) {
        selectedItems.remove(item);
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    public void clearSelectedItems() {
        selectedItems.clear();
    }

    public Set<ChatMessageViewModel> getSelectedItems() {
        return selectedItems;
    }

    public String getDraftText() {
        return draftText;
    }

    public void setDraftText(String draftText) {
        this.draftText = draftText;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    List<Profile> getInterlocutors() {
        return interlocutors;
    }

    void setInterlocutors(List<Profile> interlocutors) {
        timber.log.Timber.d("setInterlocutors %s", interlocutors);
        this.interlocutors = interlocutors;
    }

    // Searches the owner profile and the interlocutors.
    Optional<Profile> findInterlocutorById(String profileId) {
        // The owner is checked before the interlocutors, so if both share an id the owner is
        // returned; a null owner is wrapped in the array and then skipped by matchesId.
        return Stream.concat(Stream.of(new Profile[]{ownerProfile}), Stream.of(getInterlocutors()))
            .filter(profile -> matchesId(profileId, profile)).findFirst();
    }

    private static boolean matchesId(String profileId, Profile profile) {
        // Null profiles never match, and a null profileId matches nothing because equals(null) is
        // false.
        return profile != null && profile.getId().equals(profileId);
    }
}
