/*
 * Summarises pending messages for a profile with fixed text and the new-message title, on the
 * private unread messages channel. With no source name or conversation id to key on, every
 * instance returns group id 151.
 */
package com.evnevik.domain.notifications.model;

import com.tungsten.app.R;
import com.evnevik.util.android.ResourceProvider;
import com.evnevik.util.exceptions.Preconditions;

public final class PendingMessagesNotification implements NotificationContent {
    private final String uri;
    private final String targetProfileId;
    private final int count;

    /**
     * The assignments come before the checks, since getUri() and getTargetProfileId() read the
     * fields.
     */
    public PendingMessagesNotification(final String uri, final String targetProfileId, final int count) {
        this.uri = uri;
        this.targetProfileId = targetProfileId;
        this.count = count;
        Preconditions.checkNotEmpty(getUri());
        Preconditions.checkNotEmpty(getTargetProfileId());
        Preconditions.checkNotEmpty(count);
    }

    @Override
    public String getUri() {
        return uri;
    }

    @Override
    public String getTargetProfileId() {
        return targetProfileId;
    }

    @Override
    public NotificationChannelId getChannel() {
        return NotificationChannelId.PRIVATE_UNREAD_MESSAGES_NOTIFICATION_CHANNEL_ID;
    }

    @Override
    public CharSequence getText(final ResourceProvider resourcesProvider) {
        // The resource id is passed with no argument, so neither a name nor the count goes into
        // the text.
        return resourcesProvider.getString(R.string.notification__pending_messages__text);
    }

    @Override
    public int getGroupId() {
        // Fixed at 151, one below the 152 used by the event notifications.
        return 151;
    }

    @Override
    public int getTitleRes() {
        return R.string.notification__type_new_message;
    }
}
