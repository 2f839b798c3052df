/*
 * Step to version 27 that changes no schema and deletes profile-conversation join rows whose
 * CONVERSATION_ID has no matching conversation.
 */
package com.evnevik.data.dao.migrations;

import com.evnevik.data.dao.MigrationException;
import com.evnevik.data.dao.SchemaMigration;

import org.greenrobot.greendao.database.Database;

public final class JoinProfilesCleanupMigration implements SchemaMigration {

    @Override
    public void migrate(Database db) throws MigrationException {
        deleteOrphanJoinProfiles(db);
    }

    private void deleteOrphanJoinProfiles(Database db) {
        // A row with a NULL CONVERSATION_ID is kept, since NOT IN yields NULL rather than true for
        // it.
        db.execSQL("DELETE FROM \"JOIN_PROFILES_WITH_CONVERSATIONS\" " +
                "WHERE \"CONVERSATION_ID\" NOT IN " +
                "(SELECT \"ID\" FROM \"CONVERSATION_DATA\")");
    }

    @Override
    public int getVersion() {
        return 27;
    }
}
