/*
 * Fakes old profile databases by creating every current table, turning some back into an older
 * form, and stamping an old version number. The file is then reopened through MigrationOpenHelper
 * so that its upgrade runs. The first test expects rows to survive an upgrade from 37, with the
 * added columns and table usable through the DAOs. The second expects an upgrade from 24 to leave
 * its tables empty.
 */
package com.evnevik.data.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evnevik.data.device.model.DeviceModel;
import com.evnevik.data.eventing.metadata.EventMetadata;
import com.evnevik.data.user.entity.JoinProfilesWithConversations;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/**
 * A profile database of an older schema opened through MigrationOpenHelper: the real migrations
 * run on Robolectric's SQLite, and the DAOs then read and write the upgraded tables.
 */
@RunWith(RobolectricTestRunner.class)
public class MigrationOpenHelperTest {

    /**
     * One file name serves both the raw setup and the helper, so the helper opens exactly the file
     * the setup wrote.
     */
    private static final String NAME = "profile-test.db";

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void upgradeFrom37RunsShareSettingsEventAndDeviceMigrations() {
        SQLiteDatabase old = context.openOrCreateDatabase(NAME, Context.MODE_PRIVATE, null);
        // The true flag creates tables only if they are missing; every current table exists
        // afterwards, and the statements below replace some of them with older shapes.
        TungstenDaoMaster.createAllTables(new StandardDatabase(old), true);
        // Tables as they were at version 37: no share settings, the six-column event table and no
        // device table.
        old.execSQL("DROP TABLE \"JOIN_PROFILES_WITH_CONVERSATIONS\"");
        // Only eight columns, without the share-setting columns of newer versions, so the
        // migration has to add them to the existing row.
        old.execSQL("CREATE TABLE \"JOIN_PROFILES_WITH_CONVERSATIONS\" (\"_id\" INTEGER PRIMARY KEY,"
                + "\"PROFILE_ID\" TEXT,\"CONVERSATION_ID\" TEXT,\"LAST_READ_AT\" REAL,"
                + "\"LAST_READ_MESSAGE_ID\" TEXT,\"PINNED\" INTEGER NOT NULL,\"MUTED\" INTEGER NOT NULL,"
                + "\"ARCHIVED\" INTEGER NOT NULL)");
        old.execSQL("INSERT INTO \"JOIN_PROFILES_WITH_CONVERSATIONS\" VALUES (1,'p1','c1',12.5,'m9',1,0,0)");
        old.execSQL("DROP TABLE \"TUNGSTEN_EVENT_DATA\"");
        // Six columns and no sender column, so the migrated row must read back with a null sender
        // id.
        old.execSQL("CREATE TABLE \"TUNGSTEN_EVENT_DATA\" (\"ID\" TEXT PRIMARY KEY NOT NULL,"
                + "\"EVENT_TYPE\" TEXT,\"GENERATED_AT\" REAL,\"PERSISTED_AT\" REAL,\"PAYLOAD_JSON\" TEXT,"
                + "\"ENCRYPTED_PAYLOAD_JSON\" TEXT)");
        old.execSQL("INSERT INTO \"TUNGSTEN_EVENT_DATA\" VALUES ('e1','message_edited',1.5,2.5,'{}',NULL)");
        // The device table is absent entirely; the insert near the end only works if the migration
        // creates it.
        old.execSQL("DROP TABLE \"DEVICE_DATA\"");
        // The helper compares this stored version with its current version on open and runs the
        // upgrade from 37.
        old.setVersion(37);
        old.close();

        Database db = new MigrationOpenHelper(context, NAME, Collections.emptyList()).getWritableDb();
        TungstenDaoSession session = new TungstenDaoMaster(db).newSession();

        List<JoinProfilesWithConversations> members = session.getJoinProfilesWithConversationsDao().loadAll();
        assertEquals(1, members.size());
        JoinProfilesWithConversations member = members.get(0);
        assertEquals("c1", member.getConversationId());
        assertEquals("m9", member.getLastReadMessageId());
        assertTrue(member.isPinned());
        // A share column added by the migration reads as false for the row that existed before.
        assertFalse(member.isCopyAndShareMessagesEnabled());

        member.setShareFilesEnabled(true);
        session.getJoinProfilesWithConversationsDao().update(member);
        // Clearing the identity scope makes the next load read the table instead of returning the
        // cached object, so the check proves the new column was written.
        session.clearIdentityScopes();
        assertTrue(session.getJoinProfilesWithConversationsDao().load(1L).isShareFilesEnabled());

        EventMetadata event = (EventMetadata) session.getTungstenEventDataDao().load("e1");
        assertEquals("message_edited", event.getEventType());
        // The old row's PERSISTED_AT value of 2.5 survives the table change.
        assertEquals(Double.valueOf(2.5), event.getPersistedAt());
        assertNull(event.getSenderId());

        DeviceModel device = new DeviceModel("d1", "Pixel", "android", "sdk", "mc", null, "p1",
                true, false, null, null, null);
        session.getDeviceDataDao().insert(device);
        session.clearIdentityScopes();
        // Reading the display name back from a fresh load shows the created device table stores
        // that column.
        assertEquals("Pixel", ((DeviceModel) session.getDeviceDataDao().load("d1")).getModelDisplayName());
    }

    @Test
    public void upgradeFromBeforeCleanupVersionRecreatesEmptyTables() {
        SQLiteDatabase old = context.openOrCreateDatabase(NAME, Context.MODE_PRIVATE, null);
        TungstenDaoMaster.createAllTables(new StandardDatabase(old), true);
        old.execSQL("INSERT INTO \"CONTACT_REQUEST_DATA\" (\"ID\",\"HANDLE\") VALUES ('r1','alice')");
        // Version 24 is expected to have its tables dropped and recreated, so the request row
        // inserted above must be gone and the counts below are 0.
        old.setVersion(24);
        old.close();

        Database db = new MigrationOpenHelper(context, NAME, Collections.emptyList()).getWritableDb();
        TungstenDaoSession session = new TungstenDaoMaster(db).newSession();

        assertEquals(0, session.getContactRequestDataDao().count());
        assertEquals(0, session.getDeviceDataDao().count());
    }
}
