/*
 * Stores a profile's server fields and its local flags in one mutable object. It can be built
 * three ways: the twenty-argument constructor, the no-argument constructor plus setters, or
 * ProfileRecordBuilder. Unlike in ProfileJson, searchable and enabled are primitive booleans and
 * mutedUntil is a plain Long, so values taken from the JSON form must be null-checked and
 * converted before they are set. Two transient fields tie a record to a TungstenDaoSession and its
 * ProfileDataDao. Only setProfileDatabase fills them, so they stay null on records made any other
 * way.
 */
package com.evnevik.data.user.entity;

import com.evnevik.data.dao.ProfileDataDao;
import com.evnevik.data.dao.TungstenDaoSession;

/**
 * Stored form of a profile. It holds copies of server fields plus local current-profile, contact,
 * deleted and diff-sync state.
 */
public class ProfileRecord {

    /**
     * The profile's key. Nothing in this class checks it for null.
     */
    private String id;
    private String userId;
    private String handle;
    private String name;
    private String avatarUrl;
    private String phoneNumber;
    private String currentStatus;
    private Long createdAt;
    private Long lastSeenAt;
    /**
     * A plain Long, whereas ProfileJson carries a MutedUntil object. This class does no conversion
     * between the two.
     */
    private Long mutedUntil;
    private String suggestedSignedInitKeyPublicId;
    private String hashedAddressBookEntry;
    /**
     * Primitive, so the value is false both when the server said false and when no value was
     * given. This applies to enabled as well. Passing a null Boolean to the setter or the
     * constructor throws NullPointerException on unboxing.
     */
    private boolean searchable;
    private boolean enabled;
    /**
     * contact and currentProfile are set independently, so a record can be both, either or
     * neither.
     */
    private boolean contact;
    /**
     * Nothing in this class limits this flag to a single record.
     */
    private boolean currentProfile;
    private String status;
    /**
     * Boxed, so null means no diff sync has been recorded. See withLastDiffSyncAt for how to keep
     * it null when building.
     */
    private Long lastDiffSyncAt;
    /**
     * Marks the record as deleted while keeping all its values. The setter only changes this field
     * and removes nothing from storage.
     */
    private boolean deleted;
    private String oneToOneConversationId;

    /**
     * Eleven String and Long arguments come before the booleans, and contact comes before currentProfile.
     * Same-typed arguments passed in the wrong order compile without error, so match them to the
     * field list exactly.
     */
    public ProfileRecord(String id, String userId, String handle, String name, String avatarUrl, String phoneNumber, String currentStatus, Long createdAt, Long lastSeenAt, Long mutedUntil, String suggestedSignedInitKeyPublicId, String hashedAddressBookEntry, boolean searchable, boolean enabled, boolean contact, boolean currentProfile, String status, Long lastDiffSyncAt, boolean deleted, String oneToOneConversationId) {
        this.id = id;
        this.userId = userId;
        this.handle = handle;
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.phoneNumber = phoneNumber;
        this.currentStatus = currentStatus;
        this.createdAt = createdAt;
        this.lastSeenAt = lastSeenAt;
        this.mutedUntil = mutedUntil;
        this.suggestedSignedInitKeyPublicId = suggestedSignedInitKeyPublicId;
        this.hashedAddressBookEntry = hashedAddressBookEntry;
        this.searchable = searchable;
        this.enabled = enabled;
        this.contact = contact;
        this.currentProfile = currentProfile;
        this.status = status;
        this.lastDiffSyncAt = lastDiffSyncAt;
        this.deleted = deleted;
        this.oneToOneConversationId = oneToOneConversationId;
    }

    /**
     * Transient, so Java serialization skips it. A record read back that way has no session and
     * must be bound again with setProfileDatabase.
     */
    private transient TungstenDaoSession profileDatabase;

    /**
     * Always derived from profileDatabase in setProfileDatabase and never set on its own.
     */
    private transient ProfileDataDao profileDataDao;

    /**
     * Copies all twenty builder fields through the setters. The call order differs from the field
     * order, which makes no difference because each setter writes only its own field. The session
     * fields are not touched, so a built record starts unbound.
     */
    private ProfileRecord(ProfileRecordBuilder builder) {
        this.setId(builder.id);
        this.setUserId(builder.userId);
        this.setHandle(builder.handle);
        this.setName(builder.name);
        this.setAvatarUrl(builder.avatarUrl);
        this.setPhoneNumber(builder.phoneNumber);
        this.setCurrentStatus(builder.currentStatus);
        this.setCreatedAt(builder.createdAt);
        this.setLastSeenAt(builder.lastSeenAt);
        this.setMutedUntil(builder.mutedUntil);
        this.setSuggestedSignedInitKeyPublicId(builder.suggestedSignedInitKeyPublicId);
        this.setHashedAddressBookEntry(builder.hashedAddressBookEntry);
        this.setSearchable(builder.searchable);
        this.setEnabled(builder.enabled);
        this.setStatus(builder.status);
        this.setCurrentProfile(builder.currentProfile);
        this.setContact(builder.contact);
        this.setLastDiffSyncAt(builder.lastDiffSyncAt);
        this.setDeleted(builder.deleted);
        this.setOneToOneConversationId(builder.oneToOneConversationId);
    }

    /**
     * Leaves references null and booleans false, and binds no session.
     */
    public ProfileRecord() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public Long getLastSeenAt() {
        return lastSeenAt;
    }

    public void setLastSeenAt(Long lastSeenAt) {
        this.lastSeenAt = lastSeenAt;
    }

    public Long getMutedUntil() {
        return mutedUntil;
    }

    public void setMutedUntil(Long mutedUntil) {
        this.mutedUntil = mutedUntil;
    }

    public String getSuggestedSignedInitKeyPublicId() {
        return suggestedSignedInitKeyPublicId;
    }

    public void setSuggestedSignedInitKeyPublicId(String suggestedSignedInitKeyPublicId) {
        this.suggestedSignedInitKeyPublicId = suggestedSignedInitKeyPublicId;
    }

    public String getHashedAddressBookEntry() {
        return hashedAddressBookEntry;
    }

    public void setHashedAddressBookEntry(String hashedAddressBookEntry) {
        this.hashedAddressBookEntry = hashedAddressBookEntry;
    }

    public boolean isSearchable() {
        return searchable;
    }

    public void setSearchable(boolean searchable) {
        this.searchable = searchable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isCurrentProfile() {
        return currentProfile;
    }

    public void setCurrentProfile(boolean currentProfile) {
        this.currentProfile = currentProfile;
    }

    public boolean isContact() {
        return contact;
    }

    public void setContact(boolean contact) {
        this.contact = contact;
    }

    public Long getLastDiffSyncAt() {
        return lastDiffSyncAt;
    }

    public void setLastDiffSyncAt(Long lastDiffSyncAt) {
        this.lastDiffSyncAt = lastDiffSyncAt;
    }

    /**
     * Binds this record to a DAO session and caches the session's profile DAO.
     */
    public void setProfileDatabase(TungstenDaoSession profileDatabase) {
        this.profileDatabase = profileDatabase;
        // A null session clears the cached DAO as well, and this method is the only writer of both
        // fields, so the two always agree. A non-null session is asked for its DAO once, here.
        profileDataDao = profileDatabase != null ? profileDatabase.getProfileDataDao() : null;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getOneToOneConversationId() {
        return oneToOneConversationId;
    }

    public void setOneToOneConversationId(String oneToOneConversationId) {
        this.oneToOneConversationId = oneToOneConversationId;
    }


    /**
     * Each with… method sets one field and returns the same builder. Unset booleans build as false
     * and unset references as null.
     */
    public static final class ProfileRecordBuilder {
        private String id;
        private String userId;
        private String handle;
        private String name;
        private String avatarUrl;
        private String phoneNumber;
        private String currentStatus;
        private Long createdAt;
        private Long lastSeenAt;
        private Long mutedUntil;
        private String suggestedSignedInitKeyPublicId;
        private String hashedAddressBookEntry;
        private boolean searchable;
        private boolean enabled;
        private String status;
        private boolean currentProfile;
        private boolean contact;
        private Long lastDiffSyncAt;
        private boolean deleted;
        private String oneToOneConversationId;

        public ProfileRecordBuilder() {
        }

        public ProfileRecordBuilder withId(String id) {
            this.id = id;
            return this;
        }

        public ProfileRecordBuilder withUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public ProfileRecordBuilder withHandle(String handle) {
            this.handle = handle;
            return this;
        }

        public ProfileRecordBuilder withName(String name) {
            this.name = name;
            return this;
        }

        public ProfileRecordBuilder withAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
            return this;
        }

        public ProfileRecordBuilder withPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        /**
         * Writes currentStatus, not status, despite the parameter name. The builder has no method
         * for status, so built records hold null there until setStatus is called.
         */
        public ProfileRecordBuilder withCurrentStatus(String status) {
            this.currentStatus = status;
            return this;
        }

        public ProfileRecordBuilder withCreatedAt(Long createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public ProfileRecordBuilder withLastSeenAt(Long lastSeenAt) {
            this.lastSeenAt = lastSeenAt;
            return this;
        }


        public ProfileRecordBuilder withMutedUntil(Long mutedUntil) {
            this.mutedUntil = mutedUntil;
            return this;
        }


        public ProfileRecordBuilder withSuggestedSignedInitKeyPublicId(String suggestedSignedInitKeyPublicId) {
            this.suggestedSignedInitKeyPublicId = suggestedSignedInitKeyPublicId;
            return this;
        }

        public ProfileRecordBuilder withHashedAddressBookEntry(String hashedAddressBookEntry) {
            this.hashedAddressBookEntry = hashedAddressBookEntry;
            return this;
        }


        /**
         * The argument is primitive, so passing a null Boolean, such as an absent
         * ProfileJson.searchable, throws NullPointerException at the call.
         */
        public ProfileRecordBuilder withSearchable(boolean searchable) {
            this.searchable = searchable;
            return this;
        }


        public ProfileRecordBuilder withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }


        public ProfileRecordBuilder withCurrentProfile(boolean currentProfile) {
            this.currentProfile = currentProfile;
            return this;
        }

        public ProfileRecordBuilder withContact(boolean contact) {
            this.contact = contact;
            return this;
        }


        /**
         * This takes a primitive long, so passing a null Long throws NullPointerException when it
         * is unboxed. Leave the call out to keep lastDiffSyncAt null.
         */
        public ProfileRecordBuilder withLastDiffSyncAt(long lastDiffSyncAt) {
            // The primitive argument is boxed into the Long field, so once this is called the
            // value can no longer be null.
            this.lastDiffSyncAt = lastDiffSyncAt;
            return this;
        }


        public ProfileRecordBuilder withDeleted(boolean deleted) {
            this.deleted = deleted;
            return this;
        }

        public ProfileRecordBuilder withOneToOneConversationId(String oneToOneConversationId) {
            this.oneToOneConversationId = oneToOneConversationId;
            return this;
        }
        /**
         * Each call returns a new record holding the builder's current values, with no session
         * bound.
         */
        public ProfileRecord build() {
            return new ProfileRecord(this);
        }
    }

}
