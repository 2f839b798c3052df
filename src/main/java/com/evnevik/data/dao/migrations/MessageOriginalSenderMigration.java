/*
 * Step to version 32 adding the nullable text columns ORIGINAL_SENDER_HANDLE and
 * ORIGINAL_SENDER_NAME to messages, so existing rows get NULL in both. Each column takes its own
 * ALTER, because SQLite's ADD COLUMN adds only one column per statement.
 */
package com.evnevik.data.dao.migrations;

import com.evnevik.data.dao.MigrationException;
import com.evnevik.data.dao.SchemaMigration;

import org.greenrobot.greendao.database.Database;

public final class MessageOriginalSenderMigration implements SchemaMigration {

    @Override
    public void migrate(Database db) throws MigrationException {
        addOriginalSenderHandleColumn(db);
        addOriginalSenderNameColumn(db);
    }

    private void addOriginalSenderHandleColumn(Database db) {
        db.execSQL("ALTER TABLE \"MESSAGE_DATA\" ADD COLUMN \"ORIGINAL_SENDER_HANDLE\" TEXT;");
    }

    private void addOriginalSenderNameColumn(Database db) {
        db.execSQL("ALTER TABLE \"MESSAGE_DATA\" ADD COLUMN \"ORIGINAL_SENDER_NAME\" TEXT;");
    }

    @Override
    public int getVersion() {
        return 32;
    }
}
