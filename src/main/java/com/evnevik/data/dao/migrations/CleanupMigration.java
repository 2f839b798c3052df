/*
 * Step to version 25 that changes no schema and only throws CleanupRequiredException. Any database
 * upgraded from below 25 therefore has all of its tables dropped and recreated.
 */
package com.evnevik.data.dao.migrations;

import com.evnevik.data.dao.CleanupRequiredException;
import com.evnevik.data.dao.MigrationException;
import com.evnevik.data.dao.SchemaMigration;

import org.greenrobot.greendao.database.Database;

/**
 * Requests a full cleanup of the database.
 */
public final class CleanupMigration implements SchemaMigration {

    @Override
    public void migrate(Database db) throws MigrationException {
        throw new CleanupRequiredException();
    }

    @Override
    public int getVersion() {
        return 25;
    }
}
