/*
 * Pairs a profile id with a status, stored without checks and never changed. It overrides neither
 * equals nor hashCode, so two updates with the same values are equal only when they are the same
 * object.
 */
package com.evnevik.domain.profile.model3;

public class ProfileStatusUpdate {
    private final String id;
    private final Profile.ProfileStatus currentStatus;

    public ProfileStatusUpdate(String id, Profile.ProfileStatus currentStatus) {
        this.id = id;
        this.currentStatus = currentStatus;
    }

    public String getId() {
        return id;
    }

    public Profile.ProfileStatus getCurrentStatus() {
        return currentStatus;
    }

    @Override
    public String toString() {
        return "ProfileStatusUpdate{" +
                "id='" + id + '\'' +
                ", currentStatus=" + currentStatus +
                '}';
    }
}
