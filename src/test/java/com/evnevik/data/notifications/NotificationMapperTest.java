/*
 * Turns a Firebase RemoteMessage holding the data keys of a cancel push into NotificationContent
 * through the NotificationMapper singleton, and checks that the result is a
 * ConversationNotification whose fields come from those keys; it runs under Robolectric.
 */
package com.evnevik.data.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evnevik.data.notifications.mapping.NotificationMapper;
import com.evnevik.domain.notifications.model.ConversationNotification;
import com.evnevik.domain.notifications.model.NotificationContent;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A "cancel_notification" push becomes the typed notification that the messaging service routes
 * by its type (dismiss a message notification, open a contact request).
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationMapperTest {

    @Test
    public void cancelPushMapsToTypedNotification() {
        RemoteMessage push = new RemoteMessage.Builder("sender")
                .addData("type", "cancel_notification")
                .addData("uri", "tungsten://conversation/c1")
                .addData("push_recipient_id", "profile-1")
                .addData("notification_id", "c1")
                .addData("notification_type", "new_message")
                .build();

        NotificationContent content = NotificationMapper.INSTANCE.mapRemoteMessage(push);

        assertTrue(content instanceof ConversationNotification);
        ConversationNotification cancel = (ConversationNotification) content;
        // The target profile comes from push_recipient_id, not from the uri.
        assertEquals("profile-1", cancel.getTargetProfileId());
        assertEquals("c1", cancel.getNotificationId());
        assertEquals("new_message", cancel.getNotificationType());
        // The group id must equal the String hashCode of notification_id, so pushes that carry the
        // same id "c1" get the same group value.
        assertEquals("c1".hashCode(), cancel.getGroupId());
    }
}
