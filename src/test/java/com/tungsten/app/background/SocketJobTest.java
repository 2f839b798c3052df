/*
 * Signs Anna up against a stub server started once per class, then watches the server's view of
 * her connection through awaitFor. The checks run in order: she connects, a pong arrives after the
 * count read just before, a forced drop is seen as offline, she reconnects, and she goes offline
 * after leaving the app.
 */
package com.tungsten.app.background;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evnevik.stubserver.MessagingServer;
import com.tungsten.app.Accounts;
import com.tungsten.app.TestApp;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The realtime socket: open while a screen of the app is shown, it answers the server's pings,
 * connects again after the connection drops, and closes when the app goes to the background.
 */
@RunWith(RobolectricTestRunner.class)
public class SocketJobTest {
    static MessagingServer server;

    @BeforeClass public static void startServer() {
        server = MessagingServer.start();
    }

    @AfterClass public static void stopServer() {
        server.stop();
    }

    private static boolean awaitFor(int seconds, java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Ten polls per second: the app's queued work runs before each check, so a condition can
        // turn true on the same pass; for example, 10 seconds gives up to 100 checks.
        for (int i = 0; i < seconds * 10; i++) {
            TestApp.idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    @Test public void theSocketIsOpenWhileShownAnswersPingsAndComesBackAfterADrop() throws Exception {
        Accounts.Own anna = Accounts.signUp("Anna", "anna_socket");
        assertTrue("the socket did not connect", awaitFor(10, () -> server.isOnline(anna.profileId)));
        // Counted after connecting, so only pongs sent later meet the next check.
        int pongs = server.pongs(anna.profileId);
        assertTrue("no pong answered the pings", awaitFor(8, () -> server.pongs(anna.profileId) > pongs));

        server.dropConnections(anna.profileId);
        assertTrue("the drop was not seen", awaitFor(5, () -> !server.isOnline(anna.profileId)));
        assertTrue("the socket did not connect again", awaitFor(15, () -> server.isOnline(anna.profileId)));

        anna.leaveApp();
        assertTrue("the socket stayed open in the background", awaitFor(5, () -> !server.isOnline(anna.profileId)));
    }
}
