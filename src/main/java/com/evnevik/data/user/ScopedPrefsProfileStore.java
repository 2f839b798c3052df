/*
 * Keeps key-value settings for one profile in an Android SharedPreferences file whose name ends
 * with that profile's id, so each profile's values stay in separate files. Doubles are written as
 * strings and parsed back on read, while booleans are read straight from the file. The store is
 * bound to one profile for its whole life, because the file is chosen in the constructor.
 */
package com.evnevik.data.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.evnevik.domain.repository.SettingsStore;
import com.evnevik.domain.profile.model3.ProfileMetaData;
import com.evnevik.util.SharedPreferencesKt;

import kotlin.jvm.internal.Intrinsics;

public final class ScopedPrefsProfileStore implements SettingsStore {
    private final String prefsName;
    /**
     * Opened once in the constructor and used by every getter and setter.
     */
    private final SharedPreferences prefs;

    public ScopedPrefsProfileStore(Context context, ProfileMetaData profile) {
        // A null context or profile throws here, at construction, rather than at first use.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(profile, "profile");
        // For example, profile id "abc" gives the file
        // "com.evnevik.ProfileScopeSharedPrefs_abc".
        this.prefsName = "com.evnevik.ProfileScopeSharedPrefs_" + profile.getProfileId();
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        this.prefs = context.getSharedPreferences(this.prefsName, 0);
    }

    @Override
    public void clearAll() {
        // Removes every key in this profile's file only; apply() writes to disk asynchronously.
        this.prefs.edit().clear().apply();
    }

    @Override
    public void setDouble(String key, double value) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        // Doubles are kept as strings in the preferences file.
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString(key, String.valueOf(value));
        editor.apply();
    }

    @Override
    public double getDouble(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        // A missing key reads as "0", so getDouble returns 0.0; for example, after setDouble("k",
        // 1.5) it returns 1.5, and before that it returns 0.0.
        String value = this.prefs.getString(key, "0");
        Intrinsics.checkExpressionValueIsNotNull(value, "value");
        return Double.parseDouble(value);
    }

    @Override
    public boolean hasKey(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        // Returns the boolean stored under key, or false when the key is absent; this is the same
        // lookup getBooleanOrDefault does with a fixed default.
        return this.prefs.getBoolean(key, false);
    }

    @Override
    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        return this.prefs.getBoolean(key, defaultValue);
    }

    @Override
    public void setBoolean(String key, boolean value) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        SharedPreferences prefs = this.prefs;
        Intrinsics.checkExpressionValueIsNotNull(prefs, "prefs");
        SharedPreferencesKt.putBooleanPref(prefs, key, value);
    }
}
