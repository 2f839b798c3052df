/*
 * Step to version 39 that rebuilds the event table to add SENDER_ID and ASSOCIATED_OBJECT_ID. It
 * renames the old table, creates the new one, copies the rows and drops the old copy, instead of
 * using ALTER ADD COLUMN.
 */
package com.evnevik.data.dao.migrations;

import com.evnevik.data.dao.MigrationException;
import com.evnevik.data.dao.SchemaMigration;

import org.greenrobot.greendao.database.Database;

public final class TungstenEventTableMigration implements SchemaMigration {

    @Override
    public void migrate(Database db) throws MigrationException {
        recreateTungstenEventTable(db);
    }

    private void recreateTungstenEventTable(Database db) {
        // Renaming frees the original name for the new table while keeping the old rows readable
        // under the temporary name.
        db.execSQL("ALTER TABLE \"TUNGSTEN_EVENT_DATA\" RENAME TO \"TUNGSTEN_EVENT_DATA_TMP\" ");
        db.execSQL("CREATE TABLE \"TUNGSTEN_EVENT_DATA\" " +
                "(\"ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"EVENT_TYPE\" TEXT," +
                "\"GENERATED_AT\" REAL," +
                "\"PERSISTED_AT\" REAL," +
                "\"PAYLOAD_JSON\" TEXT," +
                "\"ENCRYPTED_PAYLOAD_JSON\" TEXT," +
                "\"SENDER_ID\" TEXT," +
                "\"ASSOCIATED_OBJECT_ID\" TEXT);");

        // Only the six old columns are copied, so both new columns are NULL in every copied row,
        // and each row keeps its ID.
        db.execSQL("INSERT INTO \"TUNGSTEN_EVENT_DATA\"(\"ID\", \"EVENT_TYPE\", \"GENERATED_AT\", \"PERSISTED_AT\", \"PAYLOAD_JSON\", \"ENCRYPTED_PAYLOAD_JSON\" ) SELECT \"ID\", \"EVENT_TYPE\", \"GENERATED_AT\", \"PERSISTED_AT\", \"PAYLOAD_JSON\", \"ENCRYPTED_PAYLOAD_JSON\" FROM \"TUNGSTEN_EVENT_DATA_TMP\"");
        // Runs only after the copy, so the rows are already in the new table when the temporary
        // one is removed.
        db.execSQL("DROP TABLE IF EXISTS \"TUNGSTEN_EVENT_DATA_TMP\" ");
    }

    @Override
    public int getVersion() {
        return 39;
    }
}
