package com.evnevik.domain.repository;

/**
 * Progress texts shown while a profile is set up, returned synchronously as strings.
 */
public interface ProfileIdentity {
    String getEnablingTorText();

    String getGeneratingKeysText();

    String getReadyText();
}
