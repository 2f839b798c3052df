/*
 * Default ContactsListener, used by ContactsFragment and ContactsSwipeCallback until setListener
 * supplies another. Each callback only writes a debug log line through Timber that names the
 * method.
 */
package com.evnevik.mvp.contacts.list;

import com.evnevik.mvp.contacts.list.ContactsView.ContactsListener;
import com.evnevik.mvp.contacts.item.ContactItem;
import com.evnevik.mvp.contacts.item.ContactRequestViewModel;
import com.evnevik.mvp.contacts.item.ContactViewModel;

final class LoggingContactsListener implements ContactsListener {

    /**
     * Single shared instance; the private constructor keeps it the only one.
     */
    static final LoggingContactsListener INSTANCE = new LoggingContactsListener();

    private LoggingContactsListener() {
    }

    @Override
    public void onAddByUsernameClick() {
        timber.log.Timber.d("onAddByUsernameClick()");
    }

    @Override
    public void onAddByQrCodeClick() {
        timber.log.Timber.d("onAddByQrCodeClick()");
    }

    @Override
    public void onInviteFriendClick() {
        timber.log.Timber.d("onInviteFriendClick()");
    }

    @Override
    public void onSynchronizeContactsClick() {
        timber.log.Timber.d("onSynchronizeContactsClick()");
    }

    @Override
    public void onSynchronizeRequested() {
        timber.log.Timber.d("onSynchronizeRequested()");
    }

    @Override
    public void onContactClick(ContactViewModel viewModel) {
        // The view model argument is ignored; only the method name is logged.
        timber.log.Timber.d("onContactClick()");
    }

    @Override
    public void onRequestedContactClick(ContactRequestViewModel viewModel) {
        timber.log.Timber.d("onRequestedContactClick()");
    }

    @Override
    public void onRequestedContactDeleted(int position) {
        timber.log.Timber.d("onRequestedContactDeleted()");
    }

    @Override
    public boolean isContactRequest(int position) {
        // Returning false gives every row zero swipe flags, so no row can be swiped while this
        // listener is in place.
        timber.log.Timber.d("isContactRequest()");
        return false;
    }

    @Override
    public void onPhoneBookContactInviteClick(ContactItem viewModel) {
        timber.log.Timber.d("onPhoneBookContactInviteClick()");
    }
}
