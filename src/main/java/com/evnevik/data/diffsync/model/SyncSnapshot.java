package com.evnevik.data.diffsync.model;

import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.EncryptedMessage;
import com.evnevik.domain.profile.model3.Profile;

import java.util.List;

/**
 * Holds one sync result. The lists are stored exactly as passed, with no copying, so changes a
 * caller makes to them later show through the getters.
 */
public class SyncSnapshot {
    /**
     * Boxed, so it can be null. Check it before unboxing.
     */
    private final Double lastSyncTime;
    private final List<Profile> updatedConversations;
    private final List<Profile> deletedConversations;
    private final List<Conversation> updatedMessages;
    private final List<EncryptedMessage> updatedProfiles;

    public SyncSnapshot(Double lastSyncTime, List<Profile> updatedConversations, List<Profile> deletedConversations, List<Conversation> updatedMessages, List<EncryptedMessage> updatedProfiles) {
        this.lastSyncTime = lastSyncTime;
        this.updatedConversations = updatedConversations;
        this.deletedConversations = deletedConversations;
        this.updatedMessages = updatedMessages;
        this.updatedProfiles = updatedProfiles;
    }

    public Double getLastSyncTime() {
        return lastSyncTime;
    }

    public List<Profile> getUpdatedConversations() {
        return updatedConversations;
    }

    public List<Profile> getDeletedConversations() {
        return deletedConversations;
    }

    public List<Conversation> getUpdatedMessages() {
        return updatedMessages;
    }

    public List<EncryptedMessage> getUpdatedProfiles() {
        return updatedProfiles;
    }
}
