/*
 * Keeps one boolean flag in a private SharedPreferences file and exposes it as a
 * NotificationToggle. isEnabled reads the flag, and setEnabled writes it through the
 * putBooleanPref helper.
 */
package com.evnevik.data.notifications.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.evnevik.domain.notifications.presentation.NotificationToggle;
import com.evnevik.util.SharedPreferencesKt;

public final class LocalNotificationDataRepository implements NotificationToggle {
    final private String prefsName;
    final private String missingPlayServicesKey;
    final private SharedPreferences prefs;

    public LocalNotificationDataRepository(Context context) {
        prefsName = "com.evnevik.LocalNotificationDataRepository";
        missingPlayServicesKey = "missing_google_play_services_notification_shown";
        // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
        prefs = context.getSharedPreferences(this.prefsName, 0);
    }

    @Override
    public boolean isEnabled() {
        // Returns false until setEnabled has stored a value.
        return prefs.getBoolean(missingPlayServicesKey, false);
    }

    @Override
    public void setEnabled(boolean visible) {
        SharedPreferencesKt.putBooleanPref(prefs, missingPlayServicesKey, visible);
    }
}
