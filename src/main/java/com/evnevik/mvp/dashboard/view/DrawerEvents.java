package com.evnevik.mvp.dashboard.view;

import com.evnevik.mvp.dashboard.conversation.ConversationRow;
import com.j.binding.ItemClickHandler;

/**
 * Clicks in the dashboard's drawer, as the drawer layouts bind them: the rows of the profile list,
 * the profile's four quick actions and the menu entries.
 */
public interface DrawerEvents extends ItemClickHandler<ConversationRow> {

    /** A row of a drawer list bound by ListBinder selects its conversation. */
    @Override
    default void onItemSelected(ConversationRow row) {
        onConversationSelected(row);
    }

    void onConversationSelected(ConversationRow row);

    void onNewChatSelected();

    void onAddContactClicked();

    void onSettingsSelected();

    void onAboutSelected();

    void onFeedbackSelected();

    void onNotificationsClick(ViewAnchorWithData anchor);

    void onLogoutClicked();

    void onCloseDrawerClicked();

    void onProfileActionClick(ConversationRow row);

    void onSecondProfileActionClick(ConversationRow row);

    void onThirdProfileActionClick(ConversationRow row);

    void onFourthProfileActionClick(ConversationRow row);
}
