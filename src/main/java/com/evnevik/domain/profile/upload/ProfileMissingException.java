package com.evnevik.domain.profile.upload;

/**
 * Error emitted when the security key is already associated with an existing
 * local profile.
 */
public final class ProfileMissingException extends Exception {
}
