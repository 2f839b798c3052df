/*
 * Carries a conversation notification identified by notificationId and notificationType, and
 * places it on the public unread messages channel. It is the only model here that exposes its own
 * ids through extra getters. It also derives its group from notificationId rather than from a
 * fixed number.
 */
package com.evnevik.domain.notifications.model;

import com.evnevik.util.android.ResourceProvider;
import com.evnevik.util.exceptions.Preconditions;

public final class ConversationNotification implements NotificationContent {
    private final String uri;
    private final String targetProfileId;
    private final String notificationId;
    private final String notificationType;

    /**
     * The fields are set before validation, because the first two checks go through the getters.
     */
    public ConversationNotification(final String uri, final String targetProfileId, final String notificationId, final String notificationType) {
        this.uri = uri;
        this.targetProfileId = targetProfileId;
        this.notificationId = notificationId;
        this.notificationType = notificationType;
        Preconditions.checkNotEmpty(getUri());
        Preconditions.checkNotEmpty(getTargetProfileId());
        Preconditions.checkNotEmpty(notificationId);
        Preconditions.checkNotEmpty(notificationType);
    }

    @Override
    public String getUri() {
        return uri;
    }

    @Override
    public String getTargetProfileId() {
        return targetProfileId;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getNotificationType() {
        return notificationType;
    }

    @Override
    public NotificationChannelId getChannel() {
        // Per NotificationChannelId, this constant resolves to the same channel string as the
        // events constant.
        return NotificationChannelId.PUBLIC_UNREAD_MESSAGES_NOTIFICATION_CHANNEL_ID;
    }

    @Override
    public CharSequence getText(final ResourceProvider resourcesProvider) {
        return "";
    }

    @Override
    public int getGroupId() {
        // Equal notificationId strings always give the same hashCode, so repeated notifications
        // for one id share a group.
        return notificationId.hashCode();
    }

    @Override
    public int getTitleRes() {
        return 0;
    }
}
