/*
 * Links a profile id to a conversation id and carries a Long row id. Values come from the
 * three-argument constructor, from setters, or from a builder that fills only the two link ids.
 */
package com.evnevik.data.user.entity;

public class ProfileConversationRecord {

    private Long id;
    private String profileId;
    private String conversationId;

    public ProfileConversationRecord(Long id, String profileId, String conversationId) {
        this.id = id;
        this.profileId = profileId;
        this.conversationId = conversationId;
    }

    public ProfileConversationRecord() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getConversationId() {
        return conversationId;
    }

    /**
     * The parameter name activeConversationId does not change what is set: it writes
     * conversationId.
     */
    public void setConversationId(String activeConversationId) {
        this.conversationId = activeConversationId;
    }

    /**
     * Only the two link ids are copied, so id stays null on every built record until setId is
     * called.
     */
    private ProfileConversationRecord(ProfileConversationBuilder builder) {
        this.setProfileId(builder.profileId);
        this.setConversationId(builder.conversationId);
    }

    /**
     * Chained setters for the two link ids. build() can be called repeatedly, and each call
     * returns a new record.
     */
    public static final class ProfileConversationBuilder {

        private String profileId;
        private String conversationId;

        public ProfileConversationBuilder() {
        }

        public ProfileConversationBuilder withProfileId(String profileId) {
            this.profileId = profileId;
            return this;
        }

        public ProfileConversationBuilder withConversationId(String conversationId) {
            this.conversationId = conversationId;
            return this;
        }

        public ProfileConversationRecord build() {
            return new ProfileConversationRecord(this);
        }
    }
}
