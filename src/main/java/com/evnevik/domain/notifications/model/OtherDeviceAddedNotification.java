/*
 * Holds the data for a "device added" notification about another profile. The text is the
 * other_profile_new_device_added resource with sourceName. The constructor validates the uri,
 * target profile, device id, owner id and name. The getters expose the content on the events
 * channel in group 152, under the new-device title.
 */
package com.evnevik.domain.notifications.model;

import com.tungsten.app.R;
import com.evnevik.util.android.ResourceProvider;
import com.evnevik.util.exceptions.Preconditions;

public final class OtherDeviceAddedNotification implements NotificationContent {
    private final String uri;
    private final String targetProfileId;
    private final String deviceId;
    private final String sourceName;

    /**
     * The uri and target profile are checked through the getters, so the assignments have to
     * happen before the checks.
     */
    public OtherDeviceAddedNotification(final String uri, final String targetProfileId, final String deviceId, final String deviceOwnerId, final String sourceName) {
        this.uri = uri;
        this.targetProfileId = targetProfileId;
        this.deviceId = deviceId;
        this.sourceName = sourceName;
        Preconditions.checkNotEmpty(getUri());
        Preconditions.checkNotEmpty(getTargetProfileId());
        Preconditions.checkNotEmpty(deviceId);
        Preconditions.checkNotEmpty(deviceOwnerId);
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
        // Always passes sourceName; unlike the contact-request classes there is no private
        // wording.
        return resourcesProvider.getText(R.string.notifications__other_profile_new_device_added, sourceName);
    }

    @Override
    public int getGroupId() {
        // Group 152, the same fixed id used by MyDeviceAddedNotification and the contact-request
        // classes.
        return 152;
    }

    @Override
    public int getTitleRes() {
        // Same new-device title as MyDeviceAddedNotification.
        return R.string.notification__type_new_device;
    }
}
