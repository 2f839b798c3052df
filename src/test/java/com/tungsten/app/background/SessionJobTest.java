/*
 * Runs one end-to-end test against a stub messaging server that is started once for the class and
 * stopped after it. Anna signs up on this device, and Bob signs up too; Bob also logs in from a
 * remote tablet that creates a group with Anna. The test reads Anna's session rows straight from
 * her profile database through column, and polls Bob's one-time key ids on the server through
 * settledKeys. It sends through Anna's profile component with send and checks with received that
 * Bob decrypts each message. Bob's key ids must be captured before the first send, so that a later
 * top-up shows up as a change.
 */
package com.tungsten.app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.MessageContent;
import com.evnevik.domain.conversations.models.MessageType;
import com.evnevik.profile.component.ProfileComponent;
import com.evnevik.stubserver.MessagingServer;
import com.tungsten.app.Accounts;
import com.tungsten.app.TestApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * End-to-end sessions and one-time keys, between two profiles of the app (each its own device on
 * the server): the first message to a device builds a session from its key bundle, using one of
 * its one-time keys, which the receiver replaces once it has decrypted the message; the next
 * message ratchets the same session on and uses no key.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionJobTest {
    /**
     * Shared by every test of the class; startServer sets it before any test runs.
     */
    static MessagingServer server;

    @BeforeClass public static void startServer() {
        server = MessagingServer.start();
    }

    @AfterClass public static void stopServer() {
        server.stop();
    }

    /** The rows of the first column the query gives, in the profile's own database. */
    static List<Object> column(String profileId, String sql, String... args) {
        // Opens a separate read-only handle on the same file the app writes, named profile-db-
        // followed by the profile id; the finally block closes it, so no handle outlives the
        // query.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(Accounts.app().getDatabasePath("profile-db-" + profileId).getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery(sql, args)) {
            List<Object> rows = new ArrayList<>();
            while (cursor.moveToNext()) {
                // Blob columns such as SESSION_DATA come back as byte arrays, so callers can
                // compare them with Arrays.equals; other column types are read as strings.
                rows.add(cursor.getType(0) == Cursor.FIELD_TYPE_BLOB ? cursor.getBlob(0) : cursor.getString(0));
            }
            return rows;
        } finally {
            db.close();
        }
    }

    private static boolean received(Accounts.Own profile, String text) {
        // True only when exactly one stored message has this text and a sender other than the
        // profile itself, so a second copy of the same text makes it false.
        return column(profile.profileId, "SELECT ID FROM MESSAGE_DATA WHERE TEXT = ? AND SENDER_ID != ?", text, profile.profileId).size() == 1;
    }

    /**
     * Polls up to 20 times, 300 ms apart, running the app's pending work before each read, and
     * returns once two reads in a row match; after about 6 seconds without a match it returns the
     * last read.
     */
    private List<String> settledKeys(String profileId) throws InterruptedException {
        List<String> keys = server.oneTimeKeyIds(profileId);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(300);
            TestApp.idle();
            List<String> again = server.oneTimeKeyIds(profileId);
            if (again.equals(keys)) {
                return keys;
            }
            keys = again;
        }
        return keys;
    }

    private static void send(ProfileComponent from, String conversationId, String text) {
        // blockingGet waits on the repository, so the conversation must already be stored locally;
        // the test makes sure of that by awaiting the group first.
        Conversation conversation = from.getConversationRepository().findConversation(conversationId).blockingGet();
        // Blocks on the sender's result, so the caller starts waiting for Bob only after the send
        // call has completed.
        from.getMessageSender().sendNewMessage(conversation,
                new MessageContent.MessageContentBuilder().setType(MessageType.TEXT).setText(text).build()).blockingGet();
    }

    @Test public void theFirstMessageBuildsASessionFromTheBundleAndTheNextRatchetsIt() throws Exception {
        Accounts.Own anna = Accounts.signUp("Anna", "anna_e2e");
        Accounts.Own bob = Accounts.signUp("Bob", "bob_e2e");
        ProfileComponent annas = Accounts.app().getAppComponent().getProfileComponentProvider().getComponent(anna.profileId);
        Accounts.Remote bobsTablet = Accounts.remoteLogIn(server, "bob_e2e", "Secret-pass-123", "Tablet");
        bobsTablet.addContact("anna_e2e");
        bobsTablet.createGroup("e2e", "E2E", anna.profileId);
        // findConversation may throw while the group has not arrived yet, so a throw counts as not
        // there yet.
        assertTrue("the group did not reach Anna", TestApp.await(() -> {
            try {
                return annas.getConversationRepository().findConversation("e2e").blockingGet() != null;
            } catch (RuntimeException e) {
                return false;
            }
        }));
        // A busy machine may see a second connection event top the bundle up once more: wait until it settles.
        List<String> bobsKeys = settledKeys(bob.profileId);
        // The bundle holds at least 100 keys and Anna has no session yet, so the first message has
        // to build one from the bundle.
        assertTrue("Bob's bundle holds fewer than 100 keys", bobsKeys.size() >= 100);
        assertEquals(0, column(anna.profileId, "SELECT SESSION_DATA FROM SESSION_DATA").size());

        send(annas, "e2e", "hello Bob");
        assertTrue("Bob did not decrypt the first message", TestApp.await(() -> received(bob, "hello Bob")));
        // Read before the second send, so the stored bytes can be compared after the ratchet.
        List<Object> sessions = column(anna.profileId, "SELECT SESSION_DATA FROM SESSION_DATA");
        assertEquals("no session with Bob's device", 1, sessions.size());
        // A used key is replaced: the id list must differ from the settled snapshot while still
        // holding at least 100 ids.
        assertTrue("Bob's bundle was not topped up again", TestApp.await(() -> {
            List<String> now = server.oneTimeKeyIds(bob.profileId);
            return !now.equals(bobsKeys) && now.size() >= 100;
        }));

        send(annas, "e2e", "hello again");
        assertTrue("Bob did not decrypt the second message", TestApp.await(() -> received(bob, "hello again")));
        List<Object> ratcheted = column(anna.profileId, "SELECT SESSION_DATA FROM SESSION_DATA");
        assertEquals(1, ratcheted.size());
        // With one row and different bytes, the second message moved the existing session on; a
        // new session would have made two rows, which the line above rules out.
        assertFalse("the session did not move on", java.util.Arrays.equals((byte[]) sessions.get(0), (byte[]) ratcheted.get(0)));
    }
}
