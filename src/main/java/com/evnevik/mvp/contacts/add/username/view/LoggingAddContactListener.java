package com.evnevik.mvp.contacts.add.username.view;

/**
 * Stateless fallback listener. Each action is turned into a text with its username and handed to
 * Timber.d.
 */
public final class LoggingAddContactListener implements AddContactView.AddContactListener {

    public static final LoggingAddContactListener INSTANCE = new LoggingAddContactListener();

    private LoggingAddContactListener() {
    }

    @Override
    public void onAddContact(String userName) {
        timber.log.Timber.d("onAddContactButtonClick(" + userName + ")");
    }

    @Override
    public void onShareInviteLink(String userName) {
        timber.log.Timber.d("onShareInviteLinkButtonClick(" + userName + ")");
    }

    @Override
    public void onClearInput() {
        timber.log.Timber.d("onClearInputButtonClick()");
    }
}
