package com.evnevik.data.dao;

import org.greenrobot.greendao.database.Database;

/**
 * One schema step; MigrationOpenHelper runs each step once, ordered by getVersion().
 */
public interface SchemaMigration {

    /**
     * @return schema version to which this migration upgrade database
     */
    int getVersion();

    /**
     * Performs database migration.
     */
    void migrate(Database db) throws MigrationException;
}
