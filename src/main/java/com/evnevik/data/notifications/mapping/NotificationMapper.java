/*
 * Turns incoming notifications into domain NotificationContent objects from two sources. One is a
 * JSON payload already parsed into NotificationResponse.NotificationPayload. The other is a
 * Firebase RemoteMessage whose string data map is read key by key. Both paths switch on the "type"
 * string and build the matching notification class. A null or unrecognised type ends in
 * IllegalArgumentException.
 */
package com.evnevik.data.notifications.mapping;

import com.google.firebase.messaging.RemoteMessage;
import com.evnevik.data.notifications.requests.NotificationResponse;
import com.evnevik.domain.notifications.model.ContactRequestAcceptedNotification;
import com.evnevik.domain.notifications.model.ContactRequestNotification;
import com.evnevik.domain.notifications.model.ContactRequestRejectedNotification;
import com.evnevik.domain.notifications.model.ConversationNotification;
import com.evnevik.domain.notifications.model.MyDeviceAddedNotification;
import com.evnevik.domain.notifications.model.NewMessageNotification;
import com.evnevik.domain.notifications.model.NotificationContent;
import com.evnevik.domain.notifications.model.OtherDeviceAddedNotification;
import com.evnevik.domain.notifications.model.PendingMessagesNotification;
import com.evnevik.domain.profile.model3.ProfileMetaData;

public final class NotificationMapper {

    /**
     * Stateless singleton; the private constructor keeps INSTANCE the only instance.
     */
    public static final NotificationMapper INSTANCE = new NotificationMapper();

    private NotificationMapper() {}

    /**
     * Payload fields are copied as they are, so JSON fields that were absent arrive as null. Only
     * the three contact-request cases consult profileMetaData, taking its anonymous-profile flag
     * from it.
     */
    public final NotificationContent mapPayload(NotificationResponse.NotificationPayload json, ProfileMetaData profileMetaData) {
        String type = json.type;
        // Switching on a null String would throw NullPointerException. This guard sends a null
        // type to the IllegalArgumentException below instead.
        if (type != null) {
            switch (type) {
                case "new_contact_request":
                    return new ContactRequestNotification(
                            json.uri,
                            json.targetProfileId,
                            json.contactId,
                            json.sourceName,
                            profileMetaData.getAnonymousProfile()
                    );
                case "other_profile_new_device_added":
                    return new OtherDeviceAddedNotification(
                            json.uri,
                            json.targetProfileId,
                            json.deviceId,
                            json.deviceOwnerId,
                            json.sourceName
                    );
                case "new_message":
                    return new NewMessageNotification(
                            json.uri,
                            json.targetProfileId,
                            json.conversationId,
                            json.sourceName,
                            json.isGroup,
                            json.messageCount
                    );
                case "my_new_device_added":
                    return new MyDeviceAddedNotification(
                            json.uri,
                            json.targetProfileId,
                            json.deviceId,
                            json.sourceName
                    );
                case "contact_request_accepted":
                    return new ContactRequestAcceptedNotification(
                            json.uri,
                            json.targetProfileId,
                            json.contactId,
                            json.sourceName,
                            profileMetaData.getAnonymousProfile()
                    );
                case "contact_request_rejected":
                    return new ContactRequestRejectedNotification(
                            json.uri,
                            json.targetProfileId,
                            json.contactId,
                            json.sourceName,
                            profileMetaData.getAnonymousProfile()
                    );
                // Carries only the count, with no conversation or sender. "cancel_notification"
                // has no case on this path, so such a payload ends in the exception below.
                case "some_new_messages":
                    return new PendingMessagesNotification(
                            json.uri,
                            json.targetProfileId,
                            json.messageCount
                    );
            }
        }

        // Reached for a null type and for any unmatched string. For example, type
        // "cancel_notification" gives "Not implemented notification type: cancel_notification".
        throw new IllegalArgumentException("Not implemented notification type: " + json.type);
    }

    /**
     * Reads every field from the data map by its snake_case key. Required keys go through
     * getOrThrow: in a debug build a missing key throws NullPointerException naming it, and
     * otherwise it becomes an empty string.
     */
    public final NotificationContent mapRemoteMessage(RemoteMessage remoteMessage) {
        String type = remoteMessage.getData().get("type");
        // uri is optional for every type and becomes "" when absent. push_recipient_id is read
        // before the type is checked, so in a debug build a message lacking it fails there even if
        // its type is unknown.
        String uri = RemoteMessageKt.getOrEmpty(remoteMessage, "uri");
        String targetProfileId = RemoteMessageKt.getOrThrow(remoteMessage, "push_recipient_id");

        if (type != null) {
            switch (type) {
                // The anonymous-profile argument is false in all three contact cases on this path,
                // whereas mapPayload takes it from ProfileMetaData.
                case "new_contact_request":
                    return new ContactRequestNotification(
                            uri,
                            targetProfileId,
                            RemoteMessageKt.getOrThrow(remoteMessage, "contact_id"),
                            RemoteMessageKt.getOrThrow(remoteMessage, "source_name"),
                            false
                    );
                case "other_profile_new_device_added":
                    return new OtherDeviceAddedNotification(
                            uri,
                            targetProfileId,
                            RemoteMessageKt.getOrThrow(remoteMessage, "device_id"),
                            RemoteMessageKt.getOrThrow(remoteMessage, "device_owner_id"),
                            RemoteMessageKt.getOrThrow(remoteMessage, "source_name")
                    );
                case "new_message":
                    // is_group becomes true only for "true" in any letter case; "1", "yes" or ""
                    // give false. message_count must be a decimal integer. If the key is missing
                    // in a release build, getOrThrow yields "" and Integer.parseInt throws
                    // NumberFormatException.
                    return new NewMessageNotification(
                            uri,
                            targetProfileId,
                            RemoteMessageKt.getOrThrow(remoteMessage, "conversation_id"),
                            RemoteMessageKt.getOrThrow(remoteMessage, "source_name"),
                            Boolean.parseBoolean(RemoteMessageKt.getOrThrow(remoteMessage, "is_group")),
                            Integer.parseInt(RemoteMessageKt.getOrThrow(remoteMessage, "message_count"))
                    );
                case "my_new_device_added":
                    return new MyDeviceAddedNotification(
                            uri,
                            targetProfileId,
                            RemoteMessageKt.getOrThrow(remoteMessage, "device_id"),
                            RemoteMessageKt.getOrThrow(remoteMessage, "source_name")
                    );
                case "contact_request_accepted":
                    return new ContactRequestAcceptedNotification(
                            uri,
                            targetProfileId,
                            RemoteMessageKt.getOrThrow(remoteMessage, "contact_id"),
                            RemoteMessageKt.getOrThrow(remoteMessage, "source_name"),
                            false
                    );
                case "contact_request_rejected":
                    return new ContactRequestRejectedNotification(
                            uri,
                            targetProfileId,
                            RemoteMessageKt.getOrThrow(remoteMessage, "contact_id"),
                            RemoteMessageKt.getOrThrow(remoteMessage, "source_name"),
                            false
                    );
                // Only the remote path handles this type. It carries the id and type of an earlier
                // notification instead of a sender.
                case "cancel_notification":
                    return new ConversationNotification(
                            uri,
                            targetProfileId,
                            RemoteMessageKt.getOrThrow(remoteMessage, "notification_id"),
                            RemoteMessageKt.getOrThrow(remoteMessage, "notification_type")
                    );
            }
        }

        throw new IllegalArgumentException("Not implemented notification type: " + type);
    }

}
