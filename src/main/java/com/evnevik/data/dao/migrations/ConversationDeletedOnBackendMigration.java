/*
 * Step to version 28 adding DELETED_ON_BACKEND to conversations. SQLite needs the default for a
 * NOT NULL added column, and 0 marks every existing conversation as not deleted.
 */
package com.evnevik.data.dao.migrations;

import com.evnevik.data.dao.MigrationException;
import com.evnevik.data.dao.SchemaMigration;

import org.greenrobot.greendao.database.Database;

public final class ConversationDeletedOnBackendMigration implements SchemaMigration {

    @Override
    public void migrate(Database db) throws MigrationException {
        addDeletedOnBackendColumn(db);
    }

    private void addDeletedOnBackendColumn(Database db) {
        db.execSQL("ALTER TABLE \"CONVERSATION_DATA\" ADD COLUMN \"DELETED_ON_BACKEND\" INTEGER DEFAULT 0 NOT NULL;");
    }

    @Override
    public int getVersion() {
        return 28;
    }
}
