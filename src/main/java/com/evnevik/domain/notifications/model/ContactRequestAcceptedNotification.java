/*
 * Holds the data for an "accepted contact request" notification. The constructor stores the inputs
 * and then checks them. Callers read the uri, target profile, channel, group, title and text
 * through the NotificationContent getters. The isPrivate flag decides whether the text names the
 * source.
 */
package com.evnevik.domain.notifications.model;

import com.tungsten.app.R;
import com.evnevik.util.android.ResourceProvider;
import com.evnevik.util.exceptions.Preconditions;

public final class ContactRequestAcceptedNotification implements NotificationContent {
    private final String uri;
    private final String targetProfileId;
    private final String contactId;
    private final String sourceName;
    private final boolean isPrivate;


    /**
     * Fields are assigned before the checks because getUri() and getTargetProfileId() read those
     * fields. Checking first would test fields that are still null.
     */
    public ContactRequestAcceptedNotification(final String uri, final String targetProfileId, String contactId, final String sourceName, final boolean isPrivate) {
        this.uri = uri;
        this.targetProfileId = targetProfileId;
        this.contactId = contactId;
        this.sourceName = sourceName;
        this.isPrivate = isPrivate;
        Preconditions.checkNotEmpty(getUri());
        Preconditions.checkNotEmpty(getTargetProfileId());
        Preconditions.checkNotEmpty(contactId);
        Preconditions.checkNotEmpty(sourceName);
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
        return NotificationChannelId.EVENTS_NOTIFICATION_CHANNEL_ID;
    }

    @Override
    public CharSequence getText(final ResourceProvider resourcesProvider) {
        // With isPrivate true, the resource id is passed with no argument, so sourceName never
        // appears. Otherwise sourceName is passed along with the public resource id.
        return isPrivate
                ? resourcesProvider.getString(R.string.notifications__private__contact_request_accepted)
                : resourcesProvider.getText(R.string.notifications__public__contact_request_accepted, sourceName);
    }

    @Override
    public int getGroupId() {
        // Fixed group id 152, the same value the other contact-request and device classes return.
        return 152;
    }

    @Override
    public int getTitleRes() {
        // The accepted, new and rejected contact-request classes all return this one title
        // resource.
        return R.string.notification__type_new_contact_request;
    }
}
