package com.evnevik.domain.repository;

/**
 * Read-only identity fields of a profile, returned synchronously as strings.
 */
public interface ProfileIdentity {
    String getProfileId();

    String getDisplayName();

    String getAvatarPath();
}
