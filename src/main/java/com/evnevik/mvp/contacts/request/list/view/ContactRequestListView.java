package com.evnevik.mvp.contacts.request.list.view;

import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.mvp.contacts.request.list.view.model.ContactRequestListViewModel;
import com.evnevik.mvp.contacts.request.list.view.model.ContactRequestViewModel;
import com.evnevik.mvp.core.ScreenView;

/**
 * Screen contract for the contact request list. The presenter drives the screen through these
 * calls.
 */
public interface ContactRequestListView extends ScreenView {
    void openConversation(Conversation conversation);

    /** A conversation made only on the device is created on the server, as a new chat's is. */
    void createConversationOnBackend(Conversation conversation);

    void showContactRequestOptions(ContactRequestViewModel contactRequestViewModel);

    void setViewModel(ContactRequestListViewModel viewModel);

    void setListener(ContactRequestListListener listener);

    void close();

    /**
     * Callbacks for a tapped row and for the three choices in the options dialog.
     */
    public interface ContactRequestListListener {
        void onContactRequestClick(ContactRequestViewModel contactRequestViewModel);

        void onContactRequestAccepted(ContactRequestViewModel contactRequestViewModel);

        void onContactRequestIgnored(ContactRequestViewModel contactRequestViewModel);

        void onContactRequestRejected(ContactRequestViewModel contactRequestViewModel);
    }

    /**
     * The listener the presenter implements and the bindings hold; a row click reaches
     * onContactRequestClick.
     */
    interface ContactRequestListener extends ContactRequestListListener {
        default void onContactRequestClick2(ContactRequestViewModel contactRequestViewModel) {
            onContactRequestClick(contactRequestViewModel);
        }
    }
}
