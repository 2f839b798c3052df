/*
 * Holds one profile's status and last-seen time, keyed by profile id, and never changes them after
 * construction. The public constructor stores its arguments without checks. equals and hashCode
 * call methods on id and currentStatus directly and treat only lastSeenAt as possibly null.
 */
package com.evnevik.domain.profile.model3;

import org.threeten.bp.LocalDateTime;

public class ProfileStatusInfo {
    private final String id;
    private final Profile.ProfileStatus currentStatus;
    private final LocalDateTime lastSeenAt;

    public ProfileStatusInfo(String id, Profile.ProfileStatus currentStatus, LocalDateTime lastSeenAt) {
        this.id = id;
        this.currentStatus = currentStatus;
        this.lastSeenAt = lastSeenAt;
    }

    public String getId() {
        return id;
    }

    public Profile.ProfileStatus getCurrentStatus() {
        return currentStatus;
    }

    public LocalDateTime getLastSeenAt() {
        return lastSeenAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProfileStatusInfo that = (ProfileStatusInfo) o;

        if (!id.equals(that.id)) return false;
        // Each enum constant exists once, so comparing references is enough.
        if (currentStatus != that.currentStatus) return false;
        return lastSeenAt != null ? lastSeenAt.equals(that.lastSeenAt) : that.lastSeenAt == null;
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + currentStatus.hashCode();
        // A null lastSeenAt adds 0. For an id hash h and a status hash s, the result is then 31 *
        // (31 * h + s).
        result = 31 * result + (lastSeenAt != null ? lastSeenAt.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ProfileStatusInfo{" +
                "id='" + id + '\'' +
                ", currentStatus=" + currentStatus +
                ", lastSeenAt=" + lastSeenAt +
                '}';
    }
}
