/*
 * Holds a user profile, built through ProfileBuilder either from scratch or by copying an existing
 * instance with toBuilder. The private constructor runs checkNotEmpty on id, handle, name,
 * avatarUrl, phoneNumber, currentStatus, createdAt and mutedUntil; every other field is copied
 * unchecked. Most fields are final, but the mute deadline, the read and sync markers and the three
 * sharing permissions have setters and can change later. equals and hashCode use id alone, so
 * changing a profile through its setters never changes its hash.
 */
package com.evnevik.domain.profile.model3;

import static com.evnevik.util.exceptions.Preconditions.checkNotEmpty;

import com.evnevik.util.StringsKt;

import java.io.Serializable;

import org.threeten.bp.LocalDateTime;

public class Profile implements Serializable {
    private final String id;
    private final String userId;
    private final String handle;
    private final String name;
    private final String avatarUrl;
    private final String phoneNumber;
  
    private final ProfileStatus currentStatus;
  
    private final String hashedAddressBookEntry;
  
    private final LocalDateTime createdAt;
  
    private final LocalDateTime lastSeenAt;
    /**
     * Non-final so that setMutedUntil and clearMutedUntil can replace it after construction.
     */
    private LocalDateTime mutedUntil;
  
    private final String suggestedSignedInitKeyPublicId;
  
    private final boolean searchable;
    private final boolean enabled;
  
    private final boolean contact;
  
    /**
     * These three markers are not checked by the constructor and may be null. They change through
     * their setters.
     */
    private String lastReadMessageId;
    private LocalDateTime lastReadAt;
    private LocalDateTime lastDiffSyncAt;
  
    private final boolean deleted;
    /**
     * Non-final, but it has no setter in this class, so it holds whatever the builder supplied.
     */
    private String oneToOneConversationId;

    //Permissions
    private boolean copyAndShareMessagesEnabled;
    /**
     * The permission flags default to false in the builder and, unlike most fields, can be changed
     * after construction.
     */
    private boolean shareImagesAndVideosEnabled;
    private boolean shareFilesEnabled;

    /**
     * Only eight fields are checked. userId, lastSeenAt, hashedAddressBookEntry,
     * suggestedSignedInitKeyPublicId, the read and sync markers and oneToOneConversationId pass
     * through without any check.
     */
    private Profile(ProfileBuilder builder) {
        checkNotEmpty((Object) builder.id);
        checkNotEmpty((Object) builder.handle);
        checkNotEmpty((Object) builder.name);
        checkNotEmpty((Object) builder.avatarUrl);
        checkNotEmpty((Object) builder.phoneNumber);
        checkNotEmpty(builder.currentStatus);
        checkNotEmpty(builder.createdAt);
        checkNotEmpty(builder.mutedUntil);

        this.id = builder.id;
        this.userId = builder.userId;
        this.handle = builder.handle;
        this.name = builder.name;
        this.avatarUrl = builder.avatarUrl;
        this.phoneNumber = builder.phoneNumber;
        this.currentStatus = builder.currentStatus;
        this.hashedAddressBookEntry = builder.hashedAddressBookEntry;
        this.createdAt = builder.createdAt;
        this.lastSeenAt = builder.lastSeenAt;
        this.mutedUntil = builder.mutedUntil;
        this.suggestedSignedInitKeyPublicId = builder.suggestedSignedInitKeyPublicId;
        this.searchable = builder.searchable;
        this.enabled = builder.enabled;
        this.contact = builder.contact;
        this.lastReadMessageId = builder.lastReadMessageId;
        this.lastReadAt = builder.lastReadAt;
        this.lastDiffSyncAt = builder.lastDiffSyncAt;
        this.deleted = builder.deleted;
        this.oneToOneConversationId = builder.oneToOneConversationId;
        this.copyAndShareMessagesEnabled = builder.copyAndShareMessagesEnabled;
        this.shareImagesAndVideosEnabled = builder.shareImagesAndVideosEnabled;
        this.shareFilesEnabled = builder.shareFilesEnabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Profile profile = (Profile) o;
        // Compares id only, so two snapshots of the same profile with different names or statuses
        // are equal.
        return id.equals(profile.id);
    }

    @Override
    public int hashCode() {
        // Uses id alone to stay consistent with equals. Because id is final, calling a setter
        // never moves an instance to a different bucket in a HashMap or HashSet.
        return id.hashCode();
    }

    @Override
    public String toString() {
        // Includes every field, and labels the contact flag as isContact.
        return "Profile{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", handle='" + handle + '\'' +
                ", name='" + name + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", currentStatus='" + currentStatus + '\'' +
                ", createdAt=" + createdAt +
                ", lastSeenAt=" + lastSeenAt +
                ", mutedUntil=" + mutedUntil +
                ", suggestedSignedInitKeyPublicId=" + suggestedSignedInitKeyPublicId +
                ", hashedAddressBookEntry='" + hashedAddressBookEntry + '\'' +
                ", searchable=" + searchable +
                ", enabled=" + enabled +
                ", isContact=" + contact +
                ", lastReadMessageId=" + lastReadMessageId +
                ", lastReadAt=" + lastReadAt +
                ", lastDiffSyncAt=" + lastDiffSyncAt +
                ", deleted=" + deleted +
                ", oneToOneConversationId=" + oneToOneConversationId +
                ", copyAndShareMessagesEnabled=" + copyAndShareMessagesEnabled +
                ", shareImagesAndVideosEnabled=" + shareImagesAndVideosEnabled +
                ", shareFilesEnabled=" + shareFilesEnabled +
                '}';
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
            return userId;
        }

    public String getHandle() {
        return handle;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the handle when StringsKt.isNullOrBlank(getName()) is true. Otherwise it returns the
     * name as stored, without trimming.
     */
    public String getDisplayName() {
        if (StringsKt.isNullOrBlank(getName()))
            return getHandle();
        else return getName();
    }

    public String getFirstName() {
        // Splits at most once on a single space and keeps the part before it. For example, "alpha
        // beta gamma" gives "alpha", a name with no space comes back whole, and a name with a
        // leading space gives an empty string.
        return name.split(" ", 2)[0];
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Returns the status captured at build time. The field is final, so it never reflects a later
     * status change.
     */
    @Deprecated
    public ProfileStatus getCurrentStatus() {
        return currentStatus;
    }

    public String getHashedAddressBookEntry() {
        return hashedAddressBookEntry;
    }

    public LocalDateTime getCreatedAt() {
        return createdAt;
    }

    public LocalDateTime getLastSeenAt() {
        return lastSeenAt;
    }

    public LocalDateTime getMutedUntil() {
        return mutedUntil;
    }

    /**
     * Replaces the deadline without any check, so unlike construction it accepts any value,
     * including null.
     */
    public void setMutedUntil(LocalDateTime mutedUntil) {
        this.mutedUntil = mutedUntil;
    }

    /**
     * Resets to LocalDateTime.MIN, the same value a fresh ProfileBuilder starts with, rather than to null.
     */
    public void clearMutedUntil() {
        setMutedUntil(LocalDateTime.MIN);
    }

    public String getSuggestedSignedInitKeyPublicId() {
        return suggestedSignedInitKeyPublicId;
    }

    public boolean isSearchable() {
        return searchable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isContact() {
            return contact;
        }

    public String getLastReadMessageId() {
        return lastReadMessageId;
    }

    public void setLastReadMessageId(String lastReadMessageId) {
        this.lastReadMessageId = lastReadMessageId;
    }

    public LocalDateTime getLastReadAt() {
        return lastReadAt;
    }

    /**
     * The only way to set lastReadAt, because ProfileBuilder has no setter for it.
     */
    public void setLastReadAt(LocalDateTime lastReadAt) {
        this.lastReadAt = lastReadAt;
    }

    public LocalDateTime getLastDiffSyncAt() {
        return lastDiffSyncAt;
    }

    public void setLastDiffSyncAt(LocalDateTime lastDiffSyncAt) {
        this.lastDiffSyncAt = lastDiffSyncAt;
    }

    /**
     * phoneNumber is final, so this method and hasPhoneNumber always return opposite values for
     * the same instance.
     */
    public boolean isPhoneNumberEmpty() {
        return phoneNumber.isEmpty();
    }

    public boolean hasPhoneNumber() {
        return !phoneNumber.isEmpty();
    }

    public boolean isDeleted() {
        return deleted;
    }

    public String getOneToOneConversationId() {
        return oneToOneConversationId;
    }

    public boolean isCopyAndShareMessagesEnabled() {
        return copyAndShareMessagesEnabled;
    }

    public boolean isShareImagesAndVideosEnabled() {
        return shareImagesAndVideosEnabled;
    }

    public boolean isShareFilesEnabled() {
        return shareFilesEnabled;
    }

    public void setCopyAndShareMessagesEnabled(boolean copyAndShareMessagesEnabled) {
        this.copyAndShareMessagesEnabled = copyAndShareMessagesEnabled;
    }

    public void setShareImagesAndVideosEnabled(boolean shareImagesAndVideosEnabled) {
        this.shareImagesAndVideosEnabled = shareImagesAndVideosEnabled;
    }

    public void setShareFilesEnabled(boolean shareFilesEnabled) {
        this.shareFilesEnabled = shareFilesEnabled;
    }

    /**
     * Copies every field except lastReadMessageId and lastReadAt, which therefore start as null in
     * the returned builder. Edit the copy and call build() to get a changed Profile, since most
     * fields here cannot be changed in place.
     */
    public ProfileBuilder toBuilder() {
        return new ProfileBuilder()
                .setId(id)
                .setUserId(userId)
                .setHandle(handle)
                .setName(name)
                .setAvatarUrl(avatarUrl)
                .setPhoneNumber(phoneNumber)
                .setCurrentStatus(currentStatus)
                .setCreatedAt(createdAt)
                .setLastSeenAt(lastSeenAt)
                .setMutedUntil(mutedUntil)
                .setSuggestedSignedInitKeyPublicId(suggestedSignedInitKeyPublicId)
                .setHashedAddressBookEntry(hashedAddressBookEntry)
                .setSearchable(searchable)
                .setEnabled(enabled)
                .setContact(contact)
                .setDeleted(deleted)
                .setOneToOneConversationId(oneToOneConversationId)
                .setLastDiffSyncAt(lastDiffSyncAt)
                .setCopyAndShareMessagesEnabled(copyAndShareMessagesEnabled)
                .setShareFilesEnabled(shareFilesEnabled)
                .setShareImagesAndVideosEnabled(shareImagesAndVideosEnabled);
    }

    /**
     * A mutable staging area with no checks of its own; build() hands it to the private Profile
     * constructor, where the checks run. Booleans default to false and references to null, except
     * mutedUntil.
     */
    public static final class ProfileBuilder {
        private String id;
        private String userId;
        private String handle;
        private String name;
        private String avatarUrl;
        private String phoneNumber;
        private ProfileStatus currentStatus;
        private LocalDateTime createdAt;
        private LocalDateTime lastSeenAt;
        /**
         * Starts at LocalDateTime.MIN, the same value clearMutedUntil restores, so build() works when
         * mutedUntil is never set.
         */
        private LocalDateTime mutedUntil = LocalDateTime.MIN;
        private String hashedAddressBookEntry;
        private String suggestedSignedInitKeyPublicId;
        private boolean searchable;
        private boolean enabled;
        private boolean contact;
        private String lastReadMessageId;
        private LocalDateTime lastReadAt;
        private LocalDateTime lastDiffSyncAt;
        private boolean deleted;
        private String oneToOneConversationId;

        private boolean copyAndShareMessagesEnabled;
        private boolean shareImagesAndVideosEnabled;
        private boolean shareFilesEnabled;

        public ProfileBuilder setId(String id) {
            this.id = id;
            return this;
        }

        public ProfileBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public ProfileBuilder setHandle(String handle) {
            this.handle = handle;
            return this;
        }

        public ProfileBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public ProfileBuilder setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
            return this;
        }

        public ProfileBuilder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public ProfileBuilder setCurrentStatus(ProfileStatus currentStatus) {
            this.currentStatus = currentStatus;
            return this;
        }

        public ProfileBuilder setHashedAddressBookEntry(String hashedAddressBookEntry) {
            this.hashedAddressBookEntry = hashedAddressBookEntry;
            return this;
        }

        public ProfileBuilder setCreatedAt(LocalDateTime createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public ProfileBuilder setLastSeenAt(LocalDateTime lastSeenAt) {
            this.lastSeenAt = lastSeenAt;
            return this;
        }

        public ProfileBuilder setMutedUntil(LocalDateTime mutedUntil) {
            this.mutedUntil = mutedUntil;
            return this;
        }

        public ProfileBuilder setSuggestedSignedInitKeyPublicId(String suggestedSignedInitKeyPublicId) {
            this.suggestedSignedInitKeyPublicId = suggestedSignedInitKeyPublicId;
            return this;
        }

        public ProfileBuilder setSearchable(boolean searchable) {
            this.searchable = searchable;
            return this;
        }

        public ProfileBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ProfileBuilder setContact(boolean contact) {
            this.contact = contact;
            return this;
        }

        public ProfileBuilder setLastReadMessageId(String lastReadMessageId) {
            this.lastReadMessageId = lastReadMessageId;
            return this;
        }

        public ProfileBuilder setLastDiffSyncAt(LocalDateTime lastDiffSyncAt) {
            this.lastDiffSyncAt = lastDiffSyncAt;
            return this;
        }

        public ProfileBuilder setDeleted(boolean deleted) {
            this.deleted = deleted;
            return this;
        }

        public ProfileBuilder setOneToOneConversationId(String oneToOneConversationId) {
            this.oneToOneConversationId = oneToOneConversationId;
            return this;
        }

        public ProfileBuilder setCopyAndShareMessagesEnabled(boolean copyAndShareMessagesEnabled) {
            this.copyAndShareMessagesEnabled = copyAndShareMessagesEnabled;
            return this;
        }

        public ProfileBuilder setShareImagesAndVideosEnabled(boolean shareImagesAndVideosEnabled) {
            this.shareImagesAndVideosEnabled = shareImagesAndVideosEnabled;
            return this;
        }

        public ProfileBuilder setShareFilesEnabled(boolean shareFilesEnabled) {
            this.shareFilesEnabled = shareFilesEnabled;
            return this;
        }

        /**
         * Each call creates a new Profile from the builder's current values, so one builder can
         * produce several profiles.
         */
        public Profile build() {
            return new Profile(this);
        }
    }
    
    /**
     * Four states, referred to elsewhere as Profile.ProfileStatus by ProfileStatusInfo and
     * ProfileStatusUpdate.
     */
    public enum ProfileStatus { ONLINE, OFFLINE, AWAY, DO_NOT_DISTURB }
}
