/*
 * Enumerates the channel identifiers a NotificationContent can report from getChannel(). Each
 * constant carries the string that getChannelId() returns.
 */
package com.evnevik.domain.notifications.model;

// All channels currently resolve to the events channel id.
public enum NotificationChannelId {
    EVENTS_NOTIFICATION_CHANNEL_ID("EVENTS_NOTIFICATION_CHANNEL_ID"),
    PRIVATE_UNREAD_MESSAGES_NOTIFICATION_CHANNEL_ID("EVENTS_NOTIFICATION_CHANNEL_ID"),
    PUBLIC_UNREAD_MESSAGES_NOTIFICATION_CHANNEL_ID("EVENTS_NOTIFICATION_CHANNEL_ID");

    /**
     * All three constants hold one string, so code that keys on getChannelId() cannot tell them
     * apart, while comparing the enum constants still can.
     */
    private final String channelId;

    NotificationChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }
}
