/*
 * Step to version 33 adding reply data to messages: the nullable text columns ORIGINAL_MESSAGE_ID
 * and REPLY_TEXT, and a non-null IS_REPLY flag. IS_REPLY defaults to 0, so existing messages read
 * as non-replies. No statement depends on another, so their order does not matter.
 */
package com.evnevik.data.dao.migrations;

import com.evnevik.data.dao.MigrationException;
import com.evnevik.data.dao.SchemaMigration;

import org.greenrobot.greendao.database.Database;

public final class MessageReplyMigration implements SchemaMigration {

    @Override
    public void migrate(Database db) throws MigrationException {
        addOriginalMessageIdColumn(db);
        addIsReplyColumn(db);
        addReplyTextColumn(db);
    }

    private void addOriginalMessageIdColumn(Database db) {
        db.execSQL("ALTER TABLE \"MESSAGE_DATA\" ADD COLUMN \"ORIGINAL_MESSAGE_ID\" TEXT;");
    }

    private void addIsReplyColumn(Database db) {
        db.execSQL("ALTER TABLE \"MESSAGE_DATA\" ADD COLUMN \"IS_REPLY\" INTEGER DEFAULT 0 NOT NULL;");
    }

    private void addReplyTextColumn(Database db) {
        db.execSQL("ALTER TABLE \"MESSAGE_DATA\" ADD COLUMN \"REPLY_TEXT\" TEXT;");
    }

    @Override
    public int getVersion() {
        return 33;
    }
}
