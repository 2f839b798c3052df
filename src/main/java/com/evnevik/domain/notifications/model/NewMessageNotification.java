/*
 * Holds a new-message notification for one conversation. The conversationId sets the group id,
 * isPrivate picks which text resource is used, and sourceName is always included in the text. The
 * content goes to the public unread messages channel under the new-message title.
 */
package com.evnevik.domain.notifications.model;

import com.tungsten.app.R;
import com.evnevik.util.android.ResourceProvider;
import com.evnevik.util.exceptions.Preconditions;

public final class NewMessageNotification implements NotificationContent {
    private final String uri;
    private final String targetProfileId;
    private final String conversationId;
    private final String sourceName;
    private final boolean isPrivate;
    private final int count;

    /**
     * The fields are stored before the checks run, because the uri and target profile checks read
     * them back through the getters.
     */
    public NewMessageNotification(final String uri
            , final String targetProfileId
            , final String conversationId
            , final String sourceName
            , final boolean isPrivate
            , final int count) {
        this.uri = uri;
        this.targetProfileId = targetProfileId;
        this.conversationId = conversationId;
        this.sourceName = sourceName;
        this.isPrivate = isPrivate;
        this.count = count;

        Preconditions.checkNotEmpty(getUri());
        Preconditions.checkNotEmpty(getTargetProfileId());
        Preconditions.checkNotEmpty(conversationId);
        Preconditions.checkNotEmpty(sourceName);
        Preconditions.checkNotEmpty(isPrivate);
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
        return NotificationChannelId.PUBLIC_UNREAD_MESSAGES_NOTIFICATION_CHANNEL_ID;
    }

    @Override
    public CharSequence getText(final ResourceProvider resourcesProvider) {
        // Unlike the contact-request classes, isPrivate does not hide sourceName here. Both
        // branches pass sourceName, and the flag only chooses between the conversation_details and
        // one_by_one_details resources.
        return resourcesProvider.getText(isPrivate
                ? R.string.notifications__new_message__conversation_details
                : R.string.notifications__new_message__one_by_one_details, sourceName);
    }

    @Override
    public int getGroupId() {
        // Derived from conversationId.hashCode(), so every message notification for the same
        // conversation gets the same group id.
        return conversationId.hashCode();
    }

    @Override
    public int getTitleRes() {
        return R.string.notification__type_new_message;
    }
}
