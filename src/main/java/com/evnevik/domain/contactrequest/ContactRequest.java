/*
 * Holds one contact request: its id, handle, name, avatar URL, status and creation time, plus an
 * optional one-to-one conversation id. Instances come only from the nested Builder. Callers chain
 * setters, then build() hands the builder to the private constructor, which checks the six
 * required values before copying them. Identity is the id alone, so equals and hashCode ignore
 * every other field.
 */
package com.evnevik.domain.contactrequest;

import com.evnevik.util.exceptions.Preconditions;

import java.io.Serializable;

import org.threeten.bp.LocalDateTime;

public final class ContactRequest implements Serializable {
    private final String id;
    private final String handle;
    private final String name;
    private final String avatarUrl;
    private final ContactRequestStatus contactRequestStatus;
    private final LocalDateTime createdAt;

    // this field can be null, it is not validated by the constructor
    private String oneToOneConversationId;

    /**
     * Runs checkNotEmpty on each of the six required builder values before assigning any field, so
     * a failing check leaves no partly built object. oneToOneConversationId is copied without a
     * check.
     */
    private ContactRequest(Builder builder) {
        Preconditions.checkNotEmpty(builder.id);
        Preconditions.checkNotEmpty(builder.handle);
        Preconditions.checkNotEmpty(builder.name);
        Preconditions.checkNotEmpty(builder.avatarUrl);
        Preconditions.checkNotEmpty(builder.contactRequestStatus);
        Preconditions.checkNotEmpty(builder.createdAt);

        this.id = builder.id;
        this.handle = builder.handle;
        this.name = builder.name;
        this.avatarUrl = builder.avatarUrl;
        this.contactRequestStatus = builder.contactRequestStatus;
        this.createdAt = builder.createdAt;
        this.oneToOneConversationId = builder.oneToOneConversationId;
    }

    public enum ContactRequestStatus {
        ACCEPTED, REQUESTED_BY_ME, REQUESTED_BY_OTHER, REJECTED_BY_ME, REJECTED_BY_OTHER
    }

    /**
     * Compares only ids and requires the exact same class. Two requests with id "a" but statuses
     * ACCEPTED and REJECTED_BY_ME are equal, so a set keeps just one of them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ContactRequest that = (ContactRequest) o;
        return id.equals(that.id);
    }

    /**
     * Hashes the id only, which keeps it consistent with equals.
     */
    @Override
    public int hashCode() {
        return id.hashCode();
    }

    public String getId() {
        return id;
    }

    public String getHandle() {
        return handle;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public ContactRequestStatus getContactRequestStatus() {
        return contactRequestStatus;
    }

    public LocalDateTime getCreatedAt() {
        return createdAt;
    }

    public String getOneToOneConversationId() {
        return oneToOneConversationId;
    }

    /**
     * Mutable and holds no checks of its own. Every setter returns the same builder for chaining,
     * and validation happens only when build() is called.
     */
    public static final class Builder {

        private String id;
        private String handle;
        private String name;
        private String avatarUrl;
        private ContactRequestStatus contactRequestStatus;
        private LocalDateTime createdAt;
        private String oneToOneConversationId;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setHandle(String handle) {
            this.handle = handle;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
            return this;
        }

        public Builder setContactRequestStatus(ContactRequestStatus contactRequestStatus) {
            this.contactRequestStatus = contactRequestStatus;
            return this;
        }

        public Builder setCreatedAt(LocalDateTime createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public Builder setOneToOneConversationId(String oneToOneConversationId) {
            this.oneToOneConversationId = oneToOneConversationId;
            return this;
        }

        /**
         * Each call makes a new ContactRequest from the builder's current values, so one builder
         * can be reused after changing some setters. Missing required values fail here, inside the
         * constructor.
         */
        public ContactRequest build() {
            return new ContactRequest(this);
        }
    }

    /**
     * Includes every field; oneToOneConversationId prints as null when it was never set.
     */
    @Override
    public String toString() {
        return "ContactRequest{" +
                "id='" + id + '\'' +
                ", handle='" + handle + '\'' +
                ", name='" + name + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", contactRequestStatus=" + contactRequestStatus +
                ", createdAt=" + createdAt +
                ", oneToOneConversationId=" + oneToOneConversationId +
                '}';
    }
}
