package com.evnevik.data.notifications.mapping;

import com.google.firebase.messaging.RemoteMessage;
import com.j.core.config.DebugFlags;

public final class RemoteMessageKt {

    /**
     * Never returns null: an absent key and a key mapped to null both give "".
     */
    public static final String getOrEmpty(RemoteMessage remoteMessage, String key) {
        String string = remoteMessage.getData().get(key);
        return string == null ? "" : string;
    }

    // A missing key fails fast when the development flag is set; otherwise it falls back to an empty string.
    public static final String getOrThrow(RemoteMessage remoteMessage, String key) {
        String string = remoteMessage.getData().get(key);
        if (string == null) {
            if (DebugFlags.isDebug()) {
                throw new NullPointerException(key + " must not be null");
            }
            // With the flag unset, callers receive "" and must cope with it; for example, numeric
            // parsing of it fails.
            string = "";
        }
        return string;
    }
}
