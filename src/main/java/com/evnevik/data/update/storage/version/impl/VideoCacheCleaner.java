/*
 * Deletes the VIDEO subfolder of each directory found directly under the app files directory, as a
 * storage migration that runs synchronously on the caller's thread.
 */
package com.evnevik.data.update.storage.version.impl;

import com.evnevik.data.storage.AppFilesDir;
import com.evnevik.domain.storage.migration.StorageMigration;
import com.evnevik.util.FileUtils;
import com.evnevik.util.PathUtils;

import java.io.File;

public final class VideoCacheCleaner implements StorageMigration {
  private final AppFilesDir pathProvider;

  public VideoCacheCleaner(AppFilesDir localStoragePathProvider) {
    pathProvider = localStoragePathProvider;
  }

  @Override
  public void migrate() {
    // Removes the VIDEO directory of every profile directory
    for (File profileDir: pathProvider.getFilesDirectory().listFiles()) {
      // Plain files at that level are skipped; only directories are treated as profile folders.
      if (profileDir.isDirectory()) {
        File videoDirectory = new File(PathUtils.joinPath(profileDir.getAbsolutePath(), "VIDEO"));
        // A missing VIDEO folder is passed over, so a profile with no cached video is left
        // untouched.
        if (videoDirectory.exists()) FileUtils.INSTANCE.deleteRecursively(videoDirectory);
      }
    }
  }
}
