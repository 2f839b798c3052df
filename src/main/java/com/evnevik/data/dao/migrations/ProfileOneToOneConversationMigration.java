/*
 * Step to version 35 adding a nullable ONE_TO_ONE_CONVERSATION_ID text column to both profiles and
 * contact requests. It needs CONTACT_REQUEST_DATA, which the version 26 step creates, and
 * ascending upgrade order guarantees that step runs first.
 */
package com.evnevik.data.dao.migrations;

import com.evnevik.data.dao.MigrationException;
import com.evnevik.data.dao.SchemaMigration;

import org.greenrobot.greendao.database.Database;

public final class ProfileOneToOneConversationMigration implements SchemaMigration {

    @Override
    public void migrate(Database db) throws MigrationException {
        addOneToOneConversationIdColumns(db);
    }

    private void addOneToOneConversationIdColumns(Database db) {
        db.execSQL("ALTER TABLE \"PROFILE_DATA\" ADD COLUMN \"ONE_TO_ONE_CONVERSATION_ID\" TEXT;");
        db.execSQL("ALTER TABLE \"CONTACT_REQUEST_DATA\" ADD COLUMN \"ONE_TO_ONE_CONVERSATION_ID\" TEXT;");
    }

    @Override
    public int getVersion() {
        return 35;
    }
}
