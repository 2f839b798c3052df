/*
 * Exercises the background sync chain under Robolectric, with the EnqueuedWork shadow in place so
 * the test can run queued job work by service class. One test checks that the boot broadcast
 * schedules a wake-up alarm. Another builds a group between two app profiles, takes one profile
 * offline, sends it a message, fires the alarm left by leaving the app, and runs the queued sync
 * job. That test then checks the notification, the server acknowledgement, the stored plaintext
 * and the next alarm. The last test checks that a shown screen clears the alarm and that stopping
 * the screen schedules it again.
 */
package com.tungsten.app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evnevik.data.backgroundfetch.PerformBackgroundSyncJobIntentService;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.domain.conversations.models.MessageContent;
import com.evnevik.domain.conversations.models.MessageType;
import com.evnevik.profile.component.ProfileComponent;
import com.evnevik.stubserver.MessagingServer;
import com.tungsten.app.Accounts;
import com.tungsten.app.TestApp;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Background sync: the boot receiver and going to the background schedule the alarm, the alarm's
 * broadcast starts the sync job service, which fetches the notifications and what the server
 * holds (a message that came while the profile was offline, decrypted and acknowledged), shows the
 * notifications and schedules the next alarm.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EnqueuedWork.class)
public class BackgroundSyncJobTest {
    /**
     * Started once for the class, so every test here talks to the same server.
     */
    static MessagingServer server;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the alarm service, read to see which alarms the app has scheduled.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    @BeforeClass public static void startServer() {
        server = MessagingServer.start();
    }

    @AfterClass public static void stopServer() {
        server.stop();
    }

    @Test public void bootSchedulesTheSyncAgain() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestApp.idle();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull("boot scheduled no sync", alarm);
        // The alarm must be able to wake the device, so its type is RTC_WAKEUP.
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
    }

    @Test public void aMessageThatCameWhileOfflineIsFetchedDecryptedAndAcknowledgedByTheSync() throws Exception {
        Accounts.Own anna = Accounts.signUp("Anna", "anna_bg");
        Accounts.Own bob = Accounts.signUp("Bob", "bob_bg");
        ProfileComponent annas = Accounts.app().getAppComponent().getProfileComponentProvider().getComponent(anna.profileId);
        // The second account's remote tablet adds the first profile and creates the group, so the
        // group has to arrive at both app profiles.
        Accounts.Remote bobsTablet = Accounts.remoteLogIn(server, "bob_bg", "Secret-pass-123", "Tablet");
        bobsTablet.addContact("anna_bg");
        bobsTablet.createGroup("bg", "BG", anna.profileId);
        // A lookup that throws is treated as not yet present, so await keeps polling instead of
        // failing.
        assertTrue("the group did not reach Anna", TestApp.await(() -> {
            try {
                return annas.getConversationRepository().findConversation("bg").blockingGet() != null
                        && bob.component.getConversationRepository().findConversation("bg").blockingGet() != null;
            } catch (RuntimeException e) {
                return false;
            }
        }));

        // Dropping anna's connections and waiting until the server reports her offline makes the
        // next message stay queued on the server.
        server.dropConnections(anna.profileId);
        assertTrue(TestApp.await(() -> !server.isOnline(anna.profileId)));
        Conversation conversation = bob.component.getConversationRepository().findConversation("bg").blockingGet();
        bob.component.getMessageSender().sendNewMessage(conversation,
                new MessageContent.MessageContentBuilder().setType(MessageType.TEXT).setText("while you were away").build()).blockingGet();
        // Exactly one unacknowledged message for anna confirms that the message is waiting for the
        // sync to fetch it.
        assertTrue("Bob's message did not reach the server", TestApp.await(() -> server.unackedMessages(anna.profileId) == 1));

        // Both profiles leave the app, and leaving is what must schedule the alarm checked next.
        bob.leaveApp();
        anna.leaveApp();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull("leaving the app scheduled no sync", alarm);
        // Sending the alarm's PendingIntent plays the broadcast the system would deliver. Idling
        // lets the receiver enqueue the job, and EnqueuedWork must then run exactly one item for
        // the sync service.
        alarm.operation.send();
        TestApp.idle();
        assertEquals(1, EnqueuedWork.run(PerformBackgroundSyncJobIntentService.class));
        // The message notification is looked up by the hashCode of the conversation id, "bg".
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification("bg".hashCode());
        assertNotNull("the sync showed no notification", shown);
        assertEquals("New message in Bob", shadowOf(shown).getContentText().toString());
        // The sync must also acknowledge the message, which brings the server's unacknowledged
        // count for anna down to 0.
        assertTrue("the message was not acknowledged", TestApp.await(() -> server.unackedMessages(anna.profileId) == 0));
        // The decrypted text must be stored exactly once in anna's MESSAGE_DATA table, read
        // through the column helper in SessionJobTest.
        assertTrue("Anna has not the decrypted message", TestApp.await(() -> SessionJobTest.column(anna.profileId,
                "SELECT ID FROM MESSAGE_DATA WHERE TEXT = ?", "while you were away").size() == 1));
        // The sync run itself must leave an alarm for the following run.
        assertNotNull("the sync scheduled no next sync", alarms.getNextScheduledAlarm());
    }

    @Test public void aShownScreenCancelsTheAlarmAndLeavingTheAppSchedulesItAgain() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestApp.idle();
        assertNotNull(alarms.peekNextScheduledAlarm());

        // Builds whichever activity the launch intent names and takes it through setup, so a
        // screen is actually shown.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup();
        TestApp.idle();
        assertNull("the alarm stays while the app is shown", alarms.peekNextScheduledAlarm());

        screen.pause().stop();
        // Advances main-looper time by four seconds after the stop, so a schedule posted with a
        // delay has run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNotNull("leaving the app scheduled no sync", alarms.peekNextScheduledAlarm());
    }
}
