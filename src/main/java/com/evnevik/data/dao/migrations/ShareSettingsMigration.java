/*
 * Step to version 38 adding three non-null sharing flags to each profile-conversation join row:
 * copy and share messages, share images and videos, and share files. All three default to 0, so
 * every existing membership starts with these options off.
 */
package com.evnevik.data.dao.migrations;

import com.evnevik.data.dao.MigrationException;
import com.evnevik.data.dao.SchemaMigration;

import org.greenrobot.greendao.database.Database;

public final class ShareSettingsMigration implements SchemaMigration {

    @Override
    public void migrate(Database db) throws MigrationException {
        addShareSettingsColumns(db);
    }

    private void addShareSettingsColumns(Database db) {
        db.execSQL("ALTER TABLE \"JOIN_PROFILES_WITH_CONVERSATIONS\" ADD COLUMN \"COPY_AND_SHARE_MESSAGES_ENABLED\" INTEGER DEFAULT 0 NOT NULL;");
        db.execSQL("ALTER TABLE \"JOIN_PROFILES_WITH_CONVERSATIONS\" ADD COLUMN \"SHARE_IMAGES_AND_VIDEOS_ENABLED\" INTEGER DEFAULT 0 NOT NULL;");
        db.execSQL("ALTER TABLE \"JOIN_PROFILES_WITH_CONVERSATIONS\" ADD COLUMN \"SHARE_FILES_ENABLED\" INTEGER DEFAULT 0 NOT NULL;");
    }

    @Override
    public int getVersion() {
        return 38;
    }
}
