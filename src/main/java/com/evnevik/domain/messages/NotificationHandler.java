/*
 * Binds a NotificationPresenter to one account: sendFinalNotifications refreshes the presenter and
 * then opens that account's profile, and dismiss forwards a message id.
 */
package com.evnevik.domain.messages;

import com.evnevik.domain.notifications.presentation.NotificationPresenter;
import com.evnevik.domain.profile.model3.ProfileMetaData;

public class NotificationHandler {

    private final NotificationPresenter sender;
    private final ProfileMetaData account;

    public NotificationHandler(NotificationPresenter sender, ProfileMetaData account) {
        this.sender = sender;
        this.account = account;
    }

    public void sendFinalNotifications() {
        sender.refresh();
        // The profile id comes from the account fixed at construction.
        sender.openProfile(account.getProfileId());
    }

    public void dismiss(String messageId) {
        sender.dismiss(messageId);
    }
}
