/*
 * Holds one contact request as the data layer stores it: an id, handle, display name, avatar URL,
 * status string, creation time as a Double, and the id of a one-to-one conversation. The class can
 * be filled three ways: through the nested Builder, through the all-arguments constructor, or
 * through the empty constructor followed by setters. No field is checked, so any of them may be
 * null. ContactRequestMapper turns the status string into the domain enum and back.
 */
package com.evnevik.data.contacts.request.entity;

public class ContactRequest {

    private String id;
    private String handle;
    private String name;
    private String avatarUrl;
    private String status;
    /**
     * Boxed, so it may be null; ContactRequestMapper converts it with DateTimesKt.fromSeconds and
     * DateTimesKt.toSeconds.
     */
    private Double createdAt;
    private String oneToOneConversationId;

    /**
     * Only Builder.build reaches this constructor. It copies each builder field through the public
     * setters, so any field left unset on the builder stays null here.
     */
    private ContactRequest(Builder builder) {
        setId(builder.id);
        setHandle(builder.handle);
        setName(builder.name);
        setAvatarUrl(builder.avatarUrl);
        setStatus(builder.status);
        setCreatedAt(builder.createdAt);
        setOneToOneConversationId(builder.oneToOneConversationId);
    }

    /**
     * The parameters put name before handle, which is not the field order. Both are String, so
     * passing them in the wrong order still compiles and silently swaps the two values.
     */
    public ContactRequest(String id, String name, String handle, String avatarUrl, String status, Double createdAt, String oneToOneConversationId) {
        this.id = id;
        this.handle = handle;
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.status = status;
        this.createdAt = createdAt;
        this.oneToOneConversationId = oneToOneConversationId;
    }

    /**
     * Leaves every field null until the setters are called.
     */
    public ContactRequest() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public Double getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Double createdAt) {
        this.createdAt = createdAt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getOneToOneConversationId() {
        return oneToOneConversationId;
    }

    public void setOneToOneConversationId(String oneToOneConversationId) {
        this.oneToOneConversationId = oneToOneConversationId;
    }

    /**
     * Each setter returns this so calls can be chained, and nothing is validated. build can be
     * called more than once, and each call makes a new ContactRequest from the builder's current
     * values.
     */
    public static final class Builder {
        private String id;
        private String handle;
        private String name;
        private String avatarUrl;
        private String status;
        private Double createdAt;
        private String oneToOneConversationId;

        public Builder() {
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setHandle(String handle) {
            this.handle = handle;
            return this;
        }

        public Builder setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
            return this;
        }

        public Builder setStatus(String status) {
            this.status = status;
            return this;
        }

        public Builder setCreatedAt(Double createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public Builder setOneToOneConversationId(String oneToOneConversationId) {
            this.oneToOneConversationId = oneToOneConversationId;
            return this;
        }

        public ContactRequest build() {
            return new ContactRequest(this);
        }
    }
}
