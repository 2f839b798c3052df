/*
 * Test stand-in for the push service (Google Play services and the push token it issues), which a
 * Robolectric device has not got: with these shadows the device has Play services and the
 * firebase-iid client answers with the token the test issued. Use with
 * @Config(shadows = {PushServiceStandIn.PlayServices.class, PushServiceStandIn.InstanceId.class},
 * instrumentedPackages = {"com.google.android.gms.common", "com.google.firebase.iid"}).
 */
package com.tungsten.app.background;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

public final class PushServiceStandIn {

    private static volatile String token;

    private PushServiceStandIn() {
    }

    /** The push service hands the device a (new) token. */
    public static void issueToken(String value) {
        token = value;
    }

    @Implements(GoogleApiAvailability.class)
    public static class PlayServices {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return 0;
        }

        @Implementation
        protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
            return 0;
        }
    }

    @Implements(FirebaseInstanceId.class)
    public static class InstanceId {
        private static FirebaseInstanceId instance;

        @Implementation
        protected static synchronized FirebaseInstanceId getInstance() {
            if (instance == null) {
                instance = Shadow.newInstanceOf(FirebaseInstanceId.class);
            }
            return instance;
        }

        @Implementation
        protected String getToken() {
            return token;
        }
    }
}
