/*
 * Carries the same three values as ProfileConversationRecord: a Long row id, a profile id and a
 * conversation id. It has no builder, so values come from the three-argument constructor or from
 * the setters.
 */
package com.evnevik.data.user.entity;

public class ProfileConversationRef {

    private Long id;
    private String profileId;
    private String conversationId;

    public ProfileConversationRef(Long id, String profileId, String conversationId) {
        this.id = id;
        this.profileId = profileId;
        this.conversationId = conversationId;
    }

    public ProfileConversationRef() {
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
     * The parameter named activeConversationId writes conversationId.
     */
    public void setConversationId(String activeConversationId) {
        this.conversationId = activeConversationId;
    }
}
