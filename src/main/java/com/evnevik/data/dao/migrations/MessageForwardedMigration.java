/*
 * Step to version 30 adding a non-null IS_FORWARDED flag to messages; the default of 0 makes every
 * existing message read as not forwarded.
 */
package com.evnevik.data.dao.migrations;

import com.evnevik.data.dao.MigrationException;
import com.evnevik.data.dao.SchemaMigration;

import org.greenrobot.greendao.database.Database;

public final class MessageForwardedMigration implements SchemaMigration {

    @Override
    public void migrate(Database db) throws MigrationException {
        addIsForwardedColumn(db);
    }

    private void addIsForwardedColumn(Database db) {
        db.execSQL("ALTER TABLE \"MESSAGE_DATA\" ADD COLUMN \"IS_FORWARDED\" INTEGER DEFAULT 0 NOT NULL;");
    }

    @Override
    public int getVersion() {
        return 30;
    }
}
