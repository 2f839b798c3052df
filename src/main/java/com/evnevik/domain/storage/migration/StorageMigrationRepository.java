/*
 * Stores the current storage version and returns the migration for a given version.
 */
package com.evnevik.domain.storage.migration;

public interface StorageMigrationRepository {
    int getCurrentVersion();

    void setCurrentVersion(int newVersion);

    StorageMigration getMigration(int version);
}
