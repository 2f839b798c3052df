/*
 * Step to schema version 37 adding burn-on-read timing. It adds an integer BURN_ON_READ_TIME to
 * conversations and messages, plus a real EXPIRATION_TIME to messages. All three default to NULL,
 * so existing rows hold no value.
 */
package com.evnevik.data.dao.migrations;

import com.evnevik.data.dao.MigrationException;
import com.evnevik.data.dao.SchemaMigration;

import org.greenrobot.greendao.database.Database;

public final class BurnOnReadMigration implements SchemaMigration {

    @Override
    public void migrate(Database db) throws MigrationException {
        addBurnOnReadColumns(db);
    }

    private void addBurnOnReadColumns(Database db) {
        db.execSQL("ALTER TABLE \"CONVERSATION_DATA\" ADD COLUMN \"BURN_ON_READ_TIME\" INTEGER DEFAULT NULL;");
        db.execSQL("ALTER TABLE \"MESSAGE_DATA\" ADD COLUMN \"BURN_ON_READ_TIME\" INTEGER DEFAULT NULL;");
        db.execSQL("ALTER TABLE \"MESSAGE_DATA\" ADD COLUMN \"EXPIRATION_TIME\" REAL DEFAULT NULL;");
    }

    @Override
    public int getVersion() {
        return 37;
    }
}
