/*
 * Interface for showing and refreshing notification content, and for opening or dismissing by a
 * profile id.
 */
package com.evnevik.domain.notifications.presentation;

import com.evnevik.domain.notifications.model.NotificationContent;

public interface NotificationPresenter {
    void refresh();
    void show(NotificationContent message);

    void openProfile(String profileId);

    void dismiss(String profileId);
}
