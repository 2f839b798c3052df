package com.evnevik.mvp.chatgroup.list;

import com.evnevik.mvp.chatgroup.list.model.ChatGroupListItemViewModel;
import com.evnevik.mvp.chatgroup.list.model.ChatGroupListViewModel;
import com.evnevik.mvp.chatlist.ChatListListener;
import com.evnevik.mvp.core.ScreenView;

/**
 * Screen contract for the group list; row taps, row overflow taps and the create-group button
 * reach the view through ChatGroupListViewListener.
 */
public interface ChatGroupListView extends ScreenView {

    /**
     * ChatGroupListViewImpl passes this object to the binding as its presenter.
     */
    interface ChatGroupListViewListener {
        void onGroupSelected(ChatGroupListItemViewModel item);

        void onGroupOverflowClicked(ChatGroupListItemViewModel item);

        void onCreateGroupClicked();
    }

    void setListener(ChatGroupListViewListener listener);

    void setViewModel(ChatGroupListViewModel viewModel);

    void setChatListListener(ChatListListener chatListListener);

    /**
     * Forwarded to the listener given to setChatListListener.
     */
    void onChatSelected(String conversationId);

    @Override
    void refresh();

    void openGroupDetails(String groupId);

    void openCreateGroup();
}
