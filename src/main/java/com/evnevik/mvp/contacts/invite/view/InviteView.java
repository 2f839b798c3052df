/*
 * Contract between the invite presenter and its screen: the presenter registers a click listener,
 * supplies the item list, and asks the view to start an SMS, email or share carrying the invite
 * text.
 */
package com.evnevik.mvp.contacts.invite.view;

import com.j.binding.ItemClickHandler;
import com.evnevik.mvp.contacts.invite2.InviteItem;
import com.evnevik.mvp.contacts.invite2.InviteItemList;
import com.evnevik.mvp.core.ScreenView;

public interface InviteView extends ScreenView {
    void setItemListener(InviteItemListener listener);

    void showItems(InviteItemList viewModel);

    void sendSms(InviteItem inviteItemViewModel, String visibleProfileUsername);

    void sendEmail(InviteItem inviteItemViewModel, String visibleProfileUsername);

    void shareWithOtherApps(InviteItem inviteItemViewModel, String visibleProfileUsername);

    /**
     * Narrows the generic click handler to invite items so the binding can call the presenter
     * directly.
     */
    interface InviteItemListener extends ItemClickHandler<InviteItem> {
        @Override
        void onItemSelected(InviteItem item);
    }
}
