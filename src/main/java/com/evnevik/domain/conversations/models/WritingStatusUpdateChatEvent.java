/*
 * An event saying whether a profile is writing in a given conversation. The profile id and
 * conversation id are fixed at construction, and the Kotlin parameter checks reject null for
 * either. The writing flag stays mutable through setWriting. equals, hashCode and toString use all
 * three values.
 */
package com.evnevik.domain.conversations.models;

import kotlin.jvm.internal.Intrinsics;

public final class WritingStatusUpdateChatEvent {

    /**
     * The get-prefixed field names are used as they stand; the public getters of the same names
     * return them.
     */
    private final String getProfileId;
    private final String getConversationId;
    private boolean isWriting;

    public WritingStatusUpdateChatEvent(String profileId, String conversationId, boolean isWriting) {
        Intrinsics.checkParameterIsNotNull(profileId, "profileId");
        Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
        getProfileId = profileId;
        getConversationId = conversationId;
        this.isWriting = isWriting;
    }

    public final String getProfileId() {
        return getProfileId;
    }

    public final String getConversationId() {
        return getConversationId;
    }

    /**
     * isWriting takes part in equals and hashCode, so changing it on an event already stored in a
     * hash-based set or used as a map key leaves it filed under its old hash.
     */
    public final void setWriting(boolean isWriting) {
        this.isWriting = isWriting;
    }

    public final boolean isWriting() {
        return isWriting;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so any instance of this type is compared field by field with this one;
        // the class is final, so no subclass can take part.
        if (!(o instanceof WritingStatusUpdateChatEvent)) return false;

        WritingStatusUpdateChatEvent that = (WritingStatusUpdateChatEvent) o;

        if (!Intrinsics.areEqual((Object) getProfileId, (Object) that.getProfileId)) return false;
        if (!Intrinsics.areEqual((Object) getConversationId, (Object) that.getConversationId)) return false;
        if (isWriting != that.isWriting) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = getProfileId != null ? getProfileId.hashCode() : 0;
        result = 31 * result + (getConversationId != null ? getConversationId.hashCode() : 0);
        // The flag adds 1 for true and 0 for false to the running hash.
        result = 31 * result + (isWriting ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "WritingStatusUpdateChatEvent(profileId=" + getProfileId + ", conversationId=" + getConversationId + ", isWriting=" + isWriting + ')';
    }
}
