/*
 * Contract shared by every notification model: text built through a ResourceProvider, plus the
 * uri, target profile, group id, title resource and channel.
 */
package com.evnevik.domain.notifications.model;

import com.evnevik.util.android.ResourceProvider;

public interface NotificationContent {
    CharSequence getText(ResourceProvider provider);

    String getUri();

    String getTargetProfileId();

    int getGroupId();

    int getTitleRes();

    NotificationChannelId getChannel();
}
