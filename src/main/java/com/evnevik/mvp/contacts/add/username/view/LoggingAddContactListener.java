package com.evnevik.mvp.contacts.add.username.view;

/**
 * Stateless fallback listener. Each action is turned into a text with its username and handed to
 * h.a.a_2.b.
 */
public final class LoggingAddContactListener implements AddContactView.AddContactListener {

    public static final LoggingAddContactListener INSTANCE = new LoggingAddContactListener();

    private LoggingAddContactListener() {
    }

    @Override
    public void onAddContact(String userName) {
        h.a.a_2.b("onAddContactButtonClick(" + userName + ")");
    }

    @Override
    public void onShareInviteLink(String userName) {
        h.a.a_2.b("onShareInviteLinkButtonClick(" + userName + ")");
    }

    @Override
    public void onClearInput() {
        h.a.a_2.b("onClearInputButtonClick()");
    }
}
