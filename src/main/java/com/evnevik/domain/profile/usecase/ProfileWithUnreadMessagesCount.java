/*
 * Immutable value pairing a Profile with a count of unread messages, with equality, hashing and
 * text built from both fields; construction rejects a null profile.
 */
package com.evnevik.domain.profile.usecase;

import com.evnevik.domain.profile.model3.Profile;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileWithUnreadMessagesCount {
    private final Profile profile;
    private final long unreadCount;

    public ProfileWithUnreadMessagesCount(Profile profile, long unreadCount) {
        Intrinsics.checkParameterIsNotNull(profile, "profile");
        this.profile = profile;
        this.unreadCount = unreadCount;
    }

    public final Profile getProfile() {
        return profile;
    }

    public final long getUnreadCount() {
        return unreadCount;
    }

    /**
     * True for the same reference, or for another instance whose profile is equal by
     * Intrinsics.areEqual and whose count matches exactly.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ProfileWithUnreadMessagesCount) {
                ProfileWithUnreadMessagesCount profileWithUnreadMessagesCount = (ProfileWithUnreadMessagesCount) obj;
                if (Intrinsics.areEqual(profile, profileWithUnreadMessagesCount.profile) && unreadCount == profileWithUnreadMessagesCount.unreadCount) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = (profile != null ? profile.hashCode() : 0) * 31;
        long j = unreadCount;
        // Folds the 64-bit count into 32 bits by XORing its halves. A count of 4294967296 has j
        // >>> 32 equal to 1, so the XOR result casts to 1, the same contribution as a count of 1.
        return i + ((int) (j ^ j >>> 32));
    }

    @Override
    public String toString() {
        return "ProfileWithUnreadMessagesCount(profile=" + profile + ", unread=" + unreadCount + ")";
    }
}
