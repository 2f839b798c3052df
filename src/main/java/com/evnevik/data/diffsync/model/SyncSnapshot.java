/*
 * Groups one sync result, the time of the last sync plus contacts, profiles, conversations and
 * encrypted messages, and exposes each part through a getter.
 */
package com.evnevik.data.diffsync.model;

import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.EncryptedMessage;
import com.evnevik.domain.profile.model3.Profile;

import java.util.List;

public class SyncSnapshot {
    private final Double lastSyncTime;
    private final List<Profile> contacts;
    private final List<Profile> profiles;
    private final List<Conversation> conversations;
    private final List<EncryptedMessage> messages;

    /**
     * Stores the lists as given, without copying, so later changes to a caller's list show through
     * the getters; lastSyncTime is a boxed Double and may be null.
     */
    public SyncSnapshot(Double lastSyncTime, List<Profile> contacts, List<Profile> profiles, List<Conversation> conversations, List<EncryptedMessage> messages) {
        this.lastSyncTime = lastSyncTime;
        this.contacts = contacts;
        this.profiles = profiles;
        this.conversations = conversations;
        this.messages = messages;
    }

    public Double getLastSyncTime() {
        return lastSyncTime;
    }

    public List<Profile> getContacts() {
        return contacts;
    }

    public List<Profile> getProfiles() {
        return profiles;
    }

    public List<Conversation> getConversations() {
        return conversations;
    }

    public List<EncryptedMessage> getMessages() {
        return messages;
    }
}
