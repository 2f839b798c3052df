/*
 * Signs Anna up against a stub server started once per class, then opens her profile's database
 * file read-only. It checks the schema version and the rows through count, and the finally block
 * closes the database whatever the asserts do.
 */
package com.tungsten.app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evnevik.stubserver.MessagingServer;
import com.tungsten.app.Accounts;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Storage: a signed-up profile gets its own database, opened through the migration helper at the
 * current schema version, holding the profile and its keys.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageJobTest {
    static MessagingServer server;

    @BeforeClass public static void startServer() {
        server = MessagingServer.start();
    }

    @AfterClass public static void stopServer() {
        server.stop();
    }

    private static long count(SQLiteDatabase db, String sql, String... args) {
        try (Cursor cursor = db.rawQuery(sql, args)) {
            // A COUNT(*) query without GROUP BY returns exactly one row, so the first row is read
            // without checking the result of moveToFirst.
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    @Test public void aSignedUpProfileHasItsOwnDatabaseAtTheCurrentSchema() throws Exception {
        Accounts.Own anna = Accounts.signUp("Anna", "anna_storage");
        File file = Accounts.app().getDatabasePath("profile-db-" + anna.profileId);
        assertTrue("no database for the profile", file.exists());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            // getVersion reads SQLite's user_version stored in the file itself, so this checks the
            // schema the file was left at.
            assertEquals(40, db.getVersion());
            assertEquals(1, count(db, "SELECT COUNT(*) FROM PROFILE_DATA WHERE ID = ?", anna.profileId));
            assertTrue("no one-time keys stored", count(db, "SELECT COUNT(*) FROM INIT_KEY_DATA") > 0);
        } finally {
            db.close();
        }
    }
}
