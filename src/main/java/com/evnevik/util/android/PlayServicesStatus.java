/*
 * Answers the two PlayServicesChecker questions by comparing a fresh GoogleApiAvailability status
 * code with SUCCESS or with SERVICE_VERSION_UPDATE_REQUIRED.
 */
package com.evnevik.util.android;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

import timber.log.Timber;

public final class PlayServicesStatus implements PlayServicesChecker {

    private final Context context;

    public PlayServicesStatus(Context context) {
        this.context = context;
    }

    @Override
    public boolean isServiceUpdateRequired() {
        // Only that exact code counts; for example, SERVICE_DISABLED or SERVICE_MISSING makes both
        // this check and isServiceAvailable return false.
        return queryPlayServicesStatus() == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
    }

    @Override
    public boolean isServiceAvailable() {
        return queryPlayServicesStatus() == ConnectionResult.SUCCESS;
    }

    /**
     * Queried afresh on every call. Any Throwable becomes SERVICE_MISSING, so both checks then return
     * false.
     */
    private final int queryPlayServicesStatus() {
        int status;
        try {
            status = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.context);
        } catch (Throwable e) {
            Timber.w(e, "Error while checking for Google Play Services availability");

            status = ConnectionResult.SERVICE_MISSING;
        }

        // Logs the raw code on every query, including the substituted code after a failure.
        Timber.i("Checking google play: %s", status);

        return status;
    }
}
