/*
 * Step to version 26 that creates CONTACT_REQUEST_DATA, keyed by a non-null text ID. It also holds
 * name, handle, avatar URL, status text and a real CREATED_AT.
 */
package com.evnevik.data.dao.migrations;

import com.evnevik.data.dao.MigrationException;
import com.evnevik.data.dao.SchemaMigration;

import org.greenrobot.greendao.database.Database;

public final class ContactRequestTableMigration implements SchemaMigration {

    @Override
    public void migrate(Database db) throws MigrationException {
        createContactRequestData(db);
    }

    private void createContactRequestData(Database db) {
        // Dropping any leftover table first lets the CREATE succeed when a table with this name
        // already exists, but it discards that table's rows.
        db.execSQL("DROP TABLE IF EXISTS \"CONTACT_REQUEST_DATA\"");
        db.execSQL("CREATE TABLE \"CONTACT_REQUEST_DATA\" " +
                "(\"ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"NAME\" TEXT," +
                "\"HANDLE\" TEXT," +
                "\"AVATAR_URL\" TEXT," +
                "\"CONTACT_REQUEST_STATUS\" TEXT," +
                "\"CREATED_AT\" REAL);");
    }

    @Override
    public int getVersion() {
        return 26;
    }
}
