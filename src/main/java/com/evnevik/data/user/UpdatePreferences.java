/*
 * Backs update-related key-value settings with one private SharedPreferences file named after the
 * package plus .application-preferences. The generic getters and setters act immediately. The
 * reminder date, ignored version code and current download reference instead go through RxJava
 * Singles and Completables that touch the file only when subscribed. Missing keys read as 0 or
 * false.
 */
package com.evnevik.data.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.evnevik.domain.repository.KeyValueStorage;
import com.evnevik.util.DateTimesKt;
import com.evnevik.util.SharedPreferencesKt;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;

import org.threeten.bp.LocalDateTime;

import java.util.concurrent.Callable;

public final class UpdatePreferences implements KeyValueStorage {
  private final SharedPreferences prefs;

  /**
   * Every instance uses the same file whichever Context of this app it is given, because the name
   * depends only on the package.
   */
  public UpdatePreferences(Context context) {
    SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + ".application-preferences",
        Context.MODE_PRIVATE);
    prefs = sharedPreferences;
  }

  @Override
  public void setLong(String key, long value) {
    SharedPreferencesKt.putLongPref(prefs, key, value);
  }

  @Override
  public long getLong(String key) {
    // Returns 0 for an absent key, so callers cannot tell a stored zero from no value.
    return prefs.getLong(key, 0L);
  }

  @Override
  public boolean getBoolean(String key) {
    return prefs.getBoolean(key, false);
  }

  @Override
  public void setBoolean(String key, boolean value) {
    SharedPreferencesKt.putBooleanPref(prefs, key, value);
  }

  @Override
  public void setInt(String key, int value) {
    SharedPreferencesKt.putIntPref(prefs, key, value);
  }

  @Override
  public int getInt(String key) {
    return prefs.getInt(key, 0);
  }

  @Override
  public Single<LocalDateTime> observeDateTime() {
    // The read is deferred, so the preference is read again at each subscription and a later save
    // is seen on resubscribing.
    Single<Long> millis = Single.fromCallable((Callable<Long>) new Callable() {
      @Override
      public Long call() {
        return readReminderDate();
      }

      private long readReminderDate() {
        return prefs.getLong("PREFERENCE_REMINDER_DATE_FOR_UPDATE", 0L);
      }
    });
    // A never-saved reminder reads as 0 millis before mapping. saveDateTime stores via
    // DateTimesKt.toEpochSecond, so both sides must share one epoch-second convention.
    Single<LocalDateTime> result = millis.map(TimestampMapper.INSTANCE);
    return result;
  }

  @Override
  public Single<Integer> observeInt() {
    // The value is read again on each subscription and stays 0 until saveVersionCode has stored
    // something under the same key.
    Single<Integer> result = Single.fromCallable((Callable<Integer>) new Callable() {
      @Override
      public Integer call() {
        return readIgnoredVersion();
      }

      private int readIgnoredVersion() {
        return prefs.getInt("PREFERENCE_IGNORED_VERSION_CODE", 0);
      }
    });
    return result;
  }

  @Override
  public Single<Long> observeLong() {
    // Pairs with saveTimestamp through the PREFERENCE_CURRENT_DOWNLOAD_REF_IF key; 0 means nothing
    // has been stored.
    Single<Long> result = Single.fromCallable((Callable<Long>) new Callable() {
      @Override
      public Long call() {
        return readCurrentDownloadRef();
      }

      private long readCurrentDownloadRef() {
        return prefs.getLong("PREFERENCE_CURRENT_DOWNLOAD_REF_IF", 0L);
      }
    });
    return result;
  }

  @Override
  public Completable saveDateTime(LocalDateTime localDateTime) {
    // fromAction defers the write until subscription, so calling saveDateTime without subscribing
    // stores nothing.
    Completable completable = Completable.fromAction(new Action() {
      @Override
      public final void run() {
        // The localDateTime captured when saveDateTime was called is the one written, even if the
        // subscription comes later.
        SharedPreferencesKt.putLongPref(prefs, "PREFERENCE_REMINDER_DATE_FOR_UPDATE",
            DateTimesKt.toEpochSecond(localDateTime));
      }
    });
    return completable;
  }

  @Override
  public Completable saveVersionCode(int versionCode) {
    Completable completable = Completable.fromAction(new Action() {
      @Override
      public final void run() {
        // Overwrites any earlier ignored code, so only one is kept at a time.
        SharedPreferencesKt.putIntPref(prefs, "PREFERENCE_IGNORED_VERSION_CODE", versionCode);
      }
    });
    return completable;
  }

  @Override
  public Completable saveTimestamp(long downloadRefId) {
    Completable completable = Completable.fromAction(new Action() {
      @Override
      public final void run() {
        // The value written is the download reference id, which observeLong reads back.
        SharedPreferencesKt.putLongPref(prefs, "PREFERENCE_CURRENT_DOWNLOAD_REF_IF", downloadRefId);
      }
    });
    return completable;
  }
}
