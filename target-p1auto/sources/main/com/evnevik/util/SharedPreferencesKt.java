package com.evnevik.util;

import android.content.SharedPreferences;

/**
 * Wrappers that write one preference each. They use apply(), which returns at once, writes to disk
 * in the background and reports no failure.
 */
public final class SharedPreferencesKt {
  public static final void putIntPref(SharedPreferences sharedPreferences, String key, int value) {
    sharedPreferences.edit().putInt(key, value).apply();
  }

  public static final void putLongPref(SharedPreferences sharedPreferences, String key, long value) {
    sharedPreferences.edit().putLong(key, value).apply();
  }

  public static final void putStringPref(SharedPreferences sharedPreferences, String key, String value) {
    sharedPreferences.edit().putString(key, value).apply();
  }

  public static final void putBooleanPref(SharedPreferences sharedPreferences, String key, boolean value) {
    sharedPreferences.edit().putBoolean(key, value).apply();
  }

  /**
   * Uses the synchronous commit() so the caller learns whether the write succeeded. A false result
   * is turned into an IllegalStateException.
   */
  public static final void commitOrThrow(SharedPreferences.Editor editor) {
    boolean changesApplied = editor.commit();
    if (!changesApplied) {
      throw new IllegalStateException("Cannot commit changes");
    }
  }
}
