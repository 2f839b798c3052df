package com.evnevik.mvp.contacts.add.username.view;

import com.evnevik.mvp.contacts.add.username.view.model.AddContactViewModel;
import com.evnevik.mvp.core.ScreenView;

/**
 * Screen contract for adding a contact by username. The presenter pushes state through bind and
 * the dialog, result and navigation calls. User actions come back through the AddContactListener
 * given to setListener. finishWithResult maps its flag onto RESULT_OK or RESULT_CANCELED.
 */
public interface AddContactView extends ScreenView {

    /**
     * Set the listener for AddContactView actions
     *
     * @param listener the listener.
     */
    void setListener(AddContactListener listener);

    /**
     * Bind the view model to the view.
     *
     * @param viewModel the view model to bind.
     */
    void bind(AddContactViewModel viewModel);

    /**
     * Show the dialog offering to start a conversation with a user who is already a contact.
     *
     * @param onPositiveAction action to perform on positive click.
     * @param onNeutralAction  action to perform on neutral click.
     */
    void showConfirmDialog(rx.functions.Action0 onPositiveAction, rx.functions.Action0 onNeutralAction);

    /**
     * Share Invite link
     */
    void showShareInviteLink(String userName);

    /**
     * Finish the screen with a result.
     *
     * @param setResultOk true to use RESULT_OK as the return code, false to use RESULT_CANCELED.
     */
    void finishWithResult(boolean setResultOk);

    /**
     * Open the conversation with the given id.
     *
     * @param id the id of the conversation to open.
     */
    void openConversation(String id);

    /**
     * Interface definition for callbacks invoked by the view's user actions.
     */
    interface AddContactListener {

        /**
         * Called when add contact button clicked
         */
        void onAddContact(String userName);

        /**
         * Called when share invite link button clicked
         */
        void onShareInviteLink(String userName);

        /**
         * Called when clear input button clicked
         */
        void onClearInput();
    }
}
