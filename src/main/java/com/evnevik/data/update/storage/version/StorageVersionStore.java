/*
 * Keeps the storage version as an int in a private SharedPreferences file and maps each target
 * version to the StorageMigration that reaches it. Version 1 maps to deleting the profile video
 * folders and version 2 to clearing the Glide disk cache; no other version has a handler. The
 * methods share only that preferences file and the handler map.
 */
package com.evnevik.data.update.storage.version;

import android.content.Context;
import android.content.SharedPreferences;

import com.evnevik.data.storage.AppFilesDir;
import com.evnevik.data.update.storage.version.impl.GlideCacheCleaner;
import com.evnevik.data.update.storage.version.impl.VideoCacheCleaner;
import com.evnevik.domain.storage.migration.StorageMigration;
import com.evnevik.domain.storage.migration.StorageMigrationRepository;
import com.evnevik.util.SharedPreferencesKt;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.Map;

public final class StorageVersionStore implements StorageMigrationRepository {
  // Migration to run for each target storage version
  private final Map<Integer, StorageMigration> handlers;
  private final String prefsName = "com.evnevik.StorageVersion";
  private final SharedPreferences prefs;

  public StorageVersionStore(Context context, AppFilesDir localStoragePathProvider) {
    // The map is fixed at construction, so getMigration returns null for any version without an
    // entry, such as 0 or 3.
    handlers = MapsKt.mapOf(
        TuplesKt.to(1, new VideoCacheCleaner(localStoragePathProvider)),
        TuplesKt.to(2, new GlideCacheCleaner(context))
    );
    prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
  }

  @Override
  public StorageMigration getMigration(int toVersion) {
    return handlers.get(toVersion);
  }

  @Override
  public void setCurrentVersion(int version) {
    SharedPreferences prefs = this.prefs;
    SharedPreferencesKt.putIntPref(prefs, "STORAGE_VERSION", version);
  }

  @Override
  public int getCurrentVersion() {
    // Returns 0 when no version was ever saved, so a fresh install reads as below every mapped
    // version.
    return prefs.getInt("STORAGE_VERSION", 0);
  }
}
