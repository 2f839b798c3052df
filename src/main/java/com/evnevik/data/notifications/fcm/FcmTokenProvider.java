/*
 * Supplies the Firebase Cloud Messaging registration token under both the Identifiable and
 * PushTokenProvider contracts. It returns null whenever Play Services are reported unavailable,
 * and otherwise logs the token before returning it.
 */
package com.evnevik.data.notifications.fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.evnevik.data.notifications.Identifiable;
import com.evnevik.data.notifications.PushTokenProvider;
import com.evnevik.util.android.PlayServicesChecker;

import timber.log.Timber;

/**
 * Provides FCM token, if play services available.
 */
public class FcmTokenProvider implements Identifiable, PushTokenProvider {

    private final PlayServicesChecker playServicesChecker;

    public FcmTokenProvider(PlayServicesChecker playServicesChecker) {
        this.playServicesChecker = playServicesChecker;
    }

    @Override
    public String getId() {
        // Availability is checked on every call, so a later change is picked up without building a
        // new instance.
        if (!playServicesChecker.isServiceAvailable()) {
            return null;
        }

        String token = FirebaseInstanceId.getInstance().getToken();
        Timber.d("FCM token is '%s'", token);
        return token;
    }

    @Override
    public String getToken() {
        return getId();
    }
}
