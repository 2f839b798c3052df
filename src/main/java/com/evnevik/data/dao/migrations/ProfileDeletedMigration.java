/*
 * Step to version 31 adding a non-null DELETED flag to profiles; the default of 0 makes every
 * existing profile read as not deleted.
 */
package com.evnevik.data.dao.migrations;

import com.evnevik.data.dao.MigrationException;
import com.evnevik.data.dao.SchemaMigration;

import org.greenrobot.greendao.database.Database;

public final class ProfileDeletedMigration implements SchemaMigration {

    @Override
    public void migrate(Database db) throws MigrationException {
        addDeletedColumn(db);
    }

    private void addDeletedColumn(Database db) {
        db.execSQL("ALTER TABLE \"PROFILE_DATA\" ADD COLUMN \"DELETED\" INTEGER DEFAULT 0 NOT NULL;");
    }

    @Override
    public int getVersion() {
        return 31;
    }
}
