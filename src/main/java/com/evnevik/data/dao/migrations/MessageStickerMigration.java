/*
 * Step to version 36 adding the nullable text columns STICKER_ID and STICKER_PACK_ID to messages,
 * in two statements; existing messages get NULL in both.
 */
package com.evnevik.data.dao.migrations;

import com.evnevik.data.dao.MigrationException;
import com.evnevik.data.dao.SchemaMigration;

import org.greenrobot.greendao.database.Database;

public final class MessageStickerMigration implements SchemaMigration {

    @Override
    public void migrate(Database db) throws MigrationException {
        addStickerColumns(db);
    }

    private void addStickerColumns(Database db) {
        db.execSQL("ALTER TABLE \"MESSAGE_DATA\" ADD COLUMN \"STICKER_ID\" TEXT;");
        db.execSQL("ALTER TABLE \"MESSAGE_DATA\" ADD COLUMN \"STICKER_PACK_ID\" TEXT;");
    }

    @Override
    public int getVersion() {
        return 36;
    }
}
