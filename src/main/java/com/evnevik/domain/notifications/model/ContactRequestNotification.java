/*
 * Holds the data for a "new contact request" notification, on the events channel and in the shared
 * group 152. The constructor stores and checks the inputs. The getters expose them as
 * NotificationContent. The isPrivate flag decides whether the text names the requester.
 */
package com.evnevik.domain.notifications.model;

import com.tungsten.app.R;
import com.evnevik.util.android.ResourceProvider;
import com.evnevik.util.exceptions.Preconditions;

public final class ContactRequestNotification implements NotificationContent {
    private final String uri;
    private final String targetProfileId;
    private final String contactId;
    private final String sourceName;
    private final boolean isPrivate;

    /**
     * The assignments must come first, because the checks on uri and target profile go through the
     * getters, which read the fields.
     */
    public ContactRequestNotification(final String uri, final String targetProfileId, String contactId, final String sourceName, final boolean isPrivate) {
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
        // Private requests get a resource with no argument, so sourceName is omitted. Public
        // requests pass sourceName with the resource id.
        return isPrivate
                ? resourcesProvider.getString(R.string.notifications__private__new_contact_request)
                : resourcesProvider.getText(R.string.notifications__public__new_contact_request, sourceName);
    }

    @Override
    public int getGroupId() {
        // Shares group id 152 with the accepted and rejected request notifications and with the
        // device notifications.
        return 152;
    }

    @Override
    public int getTitleRes() {
        // Same title resource as the accepted and rejected variants.
        return R.string.notification__type_new_contact_request;
    }
}
