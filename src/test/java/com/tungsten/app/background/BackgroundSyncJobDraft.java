package com.tungsten.app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evnevik.data.backgroundfetch.PerformBackgroundSyncJobIntentService;
import com.evnevik.stubserver.MessagingServer;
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
 * broadcast starts the sync job service, which syncs and schedules the next alarm.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EnqueuedWork.class)
public class BackgroundSyncJobDraft {
    static MessagingServer server;

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    @BeforeClass public static void startServer() {
        server = MessagingServer.start();
    }

    @AfterClass public static void stopServer() {
        server.stop();
    }

    @Test public void bootSchedulesTheSyncAndTheAlarmRunsIt() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestApp.idle();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull("boot scheduled no sync", alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        alarm.operation.send();
        TestApp.idle();
        assertEquals(1, EnqueuedWork.run(PerformBackgroundSyncJobIntentService.class));
        assertNotNull("the sync scheduled no next sync", alarms.getNextScheduledAlarm());
    }

    @Test public void theAlarmsSyncFetchesWhatTheServerHoldsAndShowsItsNotifications() throws Exception {
        SignedUp anna = SignedUp.withPassword("Anna", "anna_sync");
        anna.leaveApp();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull("leaving the app scheduled no sync", alarm);

        RemoteUser.logIn(server.apiUrl(), "anna_sync", "Secret-pass-123", "Tablet");
        alarm.operation.send();
        TestApp.idle();
        assertEquals(1, EnqueuedWork.run(PerformBackgroundSyncJobIntentService.class));
        android.app.Notification shown = shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(152);
        assertNotNull("the sync showed no notification", shown);
        assertEquals("A new device was added: Tablet", shadowOf(shown).getContentText().toString());
        assertNotNull("the sync scheduled no next sync", alarms.getNextScheduledAlarm());
    }

    @Test public void aShownScreenCancelsTheAlarmAndLeavingTheAppSchedulesItAgain() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestApp.idle();
        assertNotNull(alarms.peekNextScheduledAlarm());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup();
        TestApp.idle();
        assertNull("the alarm stays while the app is shown", alarms.peekNextScheduledAlarm());

        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNotNull("leaving the app scheduled no sync", alarms.peekNextScheduledAlarm());
    }
}
