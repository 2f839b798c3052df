/*
 * Tests push handling with no real push backend. push builds a receive intent from key-value pairs
 * and hands it to a freshly created TungstenFirebaseMessagingService. sendAppToBackground makes
 * the process report cached importance, and the tests that expect notifications call it first. One
 * test replaces the Play services and instance-id classes with PushServiceStandIn shadows to check
 * token registration and refresh. The other tests push payloads and read the shadow notification
 * manager through shown, covering each payload type, a cancel, the tap target, suppression while
 * the app is shown, and dropped payloads.
 */
package com.tungsten.app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.evnevik.data.notifications.fcm.TungstenFirebaseInstanceIDService;
import com.evnevik.data.notifications.fcm.TungstenFirebaseMessagingService;
import com.evnevik.stubserver.MessagingServer;
import com.tungsten.app.Accounts;
import com.tungsten.app.TestApp;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * Push: a public profile registers the device's push token with the server (and a new one when the
 * push service hands it out); the push service hands each kind of payload the app handles to its
 * messaging service, which shows the notification on its channel or cancels the one a cancel names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {
    static MessagingServer server;

    @BeforeClass public static void startServer() {
        server = MessagingServer.start();
    }

    @AfterClass public static void stopServer() {
        server.stop();
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the notification manager, read to find posted notifications by id.
     */
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /** Hands a data payload to the app's messaging service as the push service delivers it. */
    static void push(String... keysAndValues) {
        // The action and extras imitate a delivery from the push service, with a message id made
        // unique per call from System.nanoTime.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("from", "1234567890");
        intent.putExtra("google.message_id", "0:" + System.nanoTime());
        // Arguments alternate key and value, so their count must be even or the last key has no
        // value to read.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        // Each push gets a new service instance that is created, used and destroyed. The main
        // looper is then idled so posted work finishes before the caller checks.
        TungstenFirebaseMessagingService service = Robolectric.buildService(TungstenFirebaseMessagingService.class).create().get();
        service.handleIntent(intent);
        service.onDestroy();
        TestApp.idle();
    }

    /** Lets the process report the importance it has when no screen of the app is shown. */
    static void sendAppToBackground(Application app) {
        // A single entry for this package and process id, with cached importance, replaces the
        // shadow's process list, so the app sees itself as not in the foreground.
        ActivityManager.RunningAppProcessInfo process =
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.uid = Process.myUid();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    private String shown(int id) {
        Notification notification = notifications.getNotification(id);
        assertNotNull("no notification " + id, notification);
        // The notification's channel must also have been created, not only named on the
        // notification.
        assertNotNull("channel " + notification.getChannelId() + " was not created",
                ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel(notification.getChannelId()));
        // Returns "channel: title / text", so one string comparison checks all three parts.
        return notification.getChannelId() + ": " + shadowOf(notification).getContentTitle() + " / " + shadowOf(notification).getContentText();
    }

    @Test
    @Config(shadows = {PushServiceStandIn.PlayServices.class, PushServiceStandIn.InstanceId.class},
            instrumentedPackages = {"com.google.android.gms.common", "com.google.firebase.iid"})
    public void thePushTokenIsRegisteredAndANewOneReplacesIt() throws Exception {
        PushServiceStandIn.issueToken("push-token-1");
        Accounts.Own ada = Accounts.signUpWithPhone(server, "Ada", "15123456789");
        assertTrue("the push token was not registered " + server.pushTokens(ada.profileId),
                TestApp.await(() -> server.pushTokens(ada.profileId).contains("push-token-1")));

        // A new token followed by onTokenRefresh, as the push service would signal it. The server
        // must then hold the new token as well.
        PushServiceStandIn.issueToken("push-token-2");
        TungstenFirebaseInstanceIDService service = Robolectric.buildService(TungstenFirebaseInstanceIDService.class).create().get();
        service.onTokenRefresh();
        assertTrue("the new push token was not registered " + server.pushTokens(ada.profileId),
                TestApp.await(() -> server.pushTokens(ada.profileId).contains("push-token-2")));
        service.onDestroy();
    }

    @Test
    public void eachPayloadShowsItsNotificationAndACancelRemovesIt() {
        sendAppToBackground(app);
        String chats = "https://chat.example/chats";
        // A message notification is posted under the hashCode of its conversation id, here "c1".
        push("type", "new_message", "uri", "https://chat.example/conversation/c1", "push_recipient_id", "p1",
                "conversation_id", "c1", "source_name", "Bob", "is_group", "false", "message_count", "1");
        assertEquals("EVENTS_NOTIFICATION_CHANNEL_ID: New message / New message from Bob", shown("c1".hashCode()));

        // The contact and device events all post under id 152, so each one replaces the one before
        // it, and shown(152) sees only the latest.
        push("type", "new_contact_request", "uri", chats, "push_recipient_id", "p1", "contact_id", "p2", "source_name", "Bob");
        assertEquals("EVENTS_NOTIFICATION_CHANNEL_ID: New contact request / Bob sent you a contact request", shown(152));
        push("type", "contact_request_accepted", "uri", chats, "push_recipient_id", "p1", "contact_id", "p2", "source_name", "Carl");
        assertEquals("EVENTS_NOTIFICATION_CHANNEL_ID: New contact request / Carl accepted your contact request", shown(152));
        push("type", "contact_request_rejected", "uri", chats, "push_recipient_id", "p1", "contact_id", "p3", "source_name", "Dora");
        assertEquals("EVENTS_NOTIFICATION_CHANNEL_ID: New contact request / Dora rejected your contact request", shown(152));
        push("type", "my_new_device_added", "uri", chats, "push_recipient_id", "p1", "device_id", "d2", "source_name", "Pixel");
        assertEquals("EVENTS_NOTIFICATION_CHANNEL_ID: New device / A new device was added: Pixel", shown(152));
        push("type", "other_profile_new_device_added", "uri", chats, "push_recipient_id", "p1", "device_id", "d3",
                "device_owner_id", "p2", "source_name", "Bob");
        // The text for another profile's new device is checked only by its prefix.
        assertTrue(shown(152).startsWith("EVENTS_NOTIFICATION_CHANNEL_ID: New device / "));

        // The cancel names the conversation id and its type. It must remove the message
        // notification and leave the id-152 notification in place.
        push("type", "cancel_notification", "uri", chats, "push_recipient_id", "p1", "notification_id", "c1",
                "notification_type", "new_message");
        assertNull("the cancel left the message notification", notifications.getNotification("c1".hashCode()));
        assertNotNull(notifications.getNotification(152));
    }

    @Test
    public void anOlderMessageNotificationOpensItsOwnConversation() throws Exception {
        sendAppToBackground(app);
        // Two conversations give two separate notifications, with ids taken from the hashCodes of
        // "c1" and "c2".
        push("type", "new_message", "uri", "https://chat.example/conversation/c1", "push_recipient_id", "p1",
                "conversation_id", "c1", "source_name", "Bob", "is_group", "false", "message_count", "1");
        push("type", "new_message", "uri", "https://chat.example/conversation/c2", "push_recipient_id", "p1",
                "conversation_id", "c2", "source_name", "Carl", "is_group", "false", "message_count", "1");

        // The user taps Bob's notification, the older one.
        notifications.getNotification("c1".hashCode()).contentIntent.send();
        // The tap must start a screen whose uri extra points at the first conversation, not the
        // later one.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the notification opened no screen", opened);
        assertEquals("https://chat.example/conversation/c1", opened.getStringExtra("uri"));
    }

    @Test
    public void aPayloadWhileTheAppIsShownShowsNothing() {
        // Without sendAppToBackground the process is not reported as in the background, so even a
        // complete payload must post nothing.
        push("type", "new_message", "uri", "https://chat.example/conversation/c1", "push_recipient_id", "p1",
                "conversation_id", "c1", "source_name", "Bob", "is_group", "false", "message_count", "1");
        assertEquals(0, notifications.size());
    }

    @Test
    public void aPayloadOfAnUnknownTypeOrWithoutItsFieldsIsDropped() {
        sendAppToBackground(app);
        // A payload of an unknown type and a new_message payload lacking message_count must both
        // be dropped.
        push("type", "poll_closed", "uri", "https://chat.example/chats", "push_recipient_id", "p1");
        push("type", "new_message", "uri", "https://chat.example/conversation/c1", "push_recipient_id", "p1",
                "conversation_id", "c1", "source_name", "Bob", "is_group", "false");
        assertEquals(0, notifications.size());
    }
}
