package com.evnevik.util.android;

/**
 * The two checks are independent, and both can be false at once.
 */
public interface PlayServicesChecker {

    /**
     * Indicates that the status of the Google Play Services requires an update.
     *
     * @return True if Google Play Services must be updated
     */
    boolean isServiceUpdateRequired();

    /**
     * Indicates whether Google Play Services are available.
     *
     * @return true if Google Play Services are available.
     */
    boolean isServiceAvailable();
}
