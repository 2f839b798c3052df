package com.evnevik.mvp.contacts.list;

import com.evnevik.mvp.contacts.list.ContactsView.ContactsListener;
import com.evnevik.mvp.contacts.item.ContactItem;
import com.evnevik.mvp.contacts.item.ContactRequestViewModel;
import com.evnevik.mvp.contacts.item.ContactViewModel;

/**
 * Placeholder listener used until a real one is set. Every callback only logs its own name and
 * keeps no state.
 */
final class LoggingContactsListener implements ContactsListener {

    /**
     * One shared instance. The private constructor prevents any others.
     */
    static final LoggingContactsListener INSTANCE = new LoggingContactsListener();

    private LoggingContactsListener() {
    }

    @Override
    public void onAddByUsernameClick() {
        h.a.a_2.b("onAddByUsernameClick()");
    }

    @Override
    public void onAddByQrCodeClick() {
        h.a.a_2.b("onAddByQrCodeClick()");
    }

    @Override
    public void onInviteFriendClick() {
        h.a.a_2.b("onInviteFriendClick()");
    }

    @Override
    public void onSynchronizeContactsClick() {
        h.a.a_2.b("onSynchronizeContactsClick()");
    }

    @Override
    public void onSynchronizeRequested() {
        h.a.a_2.b("onSynchronizeRequested()");
    }

    @Override
    public void onContactClick(ContactViewModel viewModel) {
        h.a.a_2.b("onContactClick()");
    }

    @Override
    public void onRequestedContactClick(ContactRequestViewModel viewModel) {
        h.a.a_2.b("onRequestedContactClick()");
    }

    @Override
    public void onRequestedContactDeleted(int position) {
        h.a.a_2.b("onRequestedContactDeleted()");
    }

    /**
     * Returns false, so no row counts as a contact request and swiping stays off while this
     * listener is active.
     */
    @Override
    public boolean isContactRequest(int position) {
        h.a.a_2.b("isContactRequest()");
        return false;
    }

    @Override
    public void onPhoneBookContactInviteClick(ContactItem viewModel) {
        h.a.a_2.b("onPhoneBookContactInviteClick()");
    }
}
