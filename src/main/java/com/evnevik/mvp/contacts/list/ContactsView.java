/*
 * Contract between the contacts presenter and its Android view. The presenter drives navigation,
 * dialogs, progress and the list model through ContactsView, and receives user actions through the
 * nested ContactsListener. The list layout, the swipe callback and the sync alert all report to
 * the same listener.
 */
package com.evnevik.mvp.contacts.list;

import android.view.View;

import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.mvp.contacts.item.ContactItem;
import com.evnevik.mvp.contacts.item.ContactRequestViewModel;
import com.evnevik.mvp.contacts.item.ContactViewModel;
import com.evnevik.mvp.contacts.item.ContactsListViewModel;
import com.evnevik.mvp.core.ScreenView;
import com.evnevik.mvp.update.UpdateListener;

public interface ContactsView extends ScreenView {

    void setListener(ContactsListener listener);

    void openAppSettings();

    void openAddByUsername();

    void showQrCode(String profileId);

    void shareInvite(String handle);

    void inviteContact(ContactItem viewModel, String handle);

    void openConversation(Conversation conversation);

    /** A conversation made only on the device is created on the server, as a new chat's is. */
    void createConversationOnBackend(Conversation conversation);

    void setContactsList(ContactsListViewModel contactsList);

    void setRouter(UpdateListener router);

    void showSyncProgress();

    void hideSyncProgress();

    void showSyncAlert();

    void showProgress();

    void hideProgress();

    void showContactRequestedAlert();

    void showAction(int message, int action, View.OnClickListener listener);

    @Override
    void refresh();

    interface ContactsListener {

        void onAddByUsernameClick();

        void onAddByQrCodeClick();

        void onInviteFriendClick();

        void onSynchronizeContactsClick();

        /**
         * ContactsFragment calls this from the sync alert's confirm button.
         */
        void onSynchronizeRequested();

        void onContactClick(ContactViewModel viewModel);

        /**
         * position indexes the merged list model, which includes the header and title rows.
         */
        void onRequestedContactDeleted(int position);

        void onRequestedContactClick(ContactRequestViewModel viewModel);

        void onPhoneBookContactInviteClick(ContactItem viewModel);

        /**
         * The swipe callback asks this for each row's movement flags; returning true makes that
         * row swipeable.
         */
        boolean isContactRequest(int position);
    }
}
