/*
 * Step to version 29 adding SENT_TO_BACKEND to conversations. The default of 1 marks every
 * existing conversation as already sent, and SQLite requires a default for NOT NULL.
 */
package com.evnevik.data.dao.migrations;

import com.evnevik.data.dao.MigrationException;
import com.evnevik.data.dao.SchemaMigration;

import org.greenrobot.greendao.database.Database;

public final class ConversationSentToBackendMigration implements SchemaMigration {

    @Override
    public void migrate(Database db) throws MigrationException {
        addSentToBackendColumn(db);
    }

    private void addSentToBackendColumn(Database db) {
        db.execSQL("ALTER TABLE \"CONVERSATION_DATA\" ADD COLUMN \"SENT_TO_BACKEND\" INTEGER DEFAULT 1 NOT NULL;");
    }

    @Override
    public int getVersion() {
        return 29;
    }
}
