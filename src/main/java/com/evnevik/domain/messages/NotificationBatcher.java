/*
 * Splits a list of notifications into two passes over one NotificationPresenter. Of the
 * PendingMessagesNotification entries, only the last in the list is shown. Every other entry is
 * then shown in list order.
 */
package com.evnevik.domain.messages;

import com.evnevik.domain.notifications.model.NotificationContent;
import com.evnevik.domain.notifications.model.PendingMessagesNotification;
import com.evnevik.domain.notifications.presentation.NotificationPresenter;

import java.util.List;
import java.util.ListIterator;
import java.util.stream.Collectors;

public final class NotificationBatcher {

    private final NotificationPresenter sender;

    public NotificationBatcher(final NotificationPresenter localNotificationSender) {
        this.sender = localNotificationSender;
    }

    /**
     * The order means the pending-messages entry reaches show before the rest; for [A pending, B
     * plain, C pending, D plain] the calls are C, then B, then D, and A is never shown.
     */
    public final void dispatch(final List<? extends NotificationContent> notifications) {
        sendLatestFinal(notifications);
        sendSilent(notifications);
    }

    // Shows every notification that is not a pending-messages notification.
    private void sendSilent(final List<? extends NotificationContent> notifications) {
        List<NotificationContent> silentNotifications = notifications.stream()
                .filter(message -> !(message instanceof PendingMessagesNotification))
                .collect(Collectors.toList());
        for (NotificationContent silentNotification : silentNotifications) {
            sender.show(silentNotification);
        }
    }

    // Shows only the last pending-messages notification of the list, if any.
    private void sendLatestFinal(final List<? extends NotificationContent> notifications) {
        NotificationContent latest = null;
        // Starting the iterator at size() and walking backwards makes the first match the last
        // pending entry in the list; an empty list skips the loop and shows nothing.
        final ListIterator<? extends NotificationContent> iterator = notifications.listIterator(notifications.size());
        while (iterator.hasPrevious()) {
            NotificationContent notification = iterator.previous();
            if (notification instanceof PendingMessagesNotification) {
                latest = notification;
                break;
            }
        }
        if (null != latest) {
            sender.show(latest);
        }
    }
}
