/*
 * Contract between the group details logic and its screen. The logic pushes the model and
 * listeners into the view and asks it to navigate, show dialogs, menus and alerts, or finish with
 * a result. The nested callbacks interface carries the user's clicks the other way. It also
 * extends the item click handler and the mute selection listener, so one object can serve the
 * member list, the popup menu and the mute menus.
 */
package com.evnevik.mvp.chatgroup.details.menu;

import android.net.Uri;
import android.view.View;

import com.j.binding.ItemClickHandler;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.mvp.chatgroup.details.menu.model.GroupDetailsModel;
import com.evnevik.mvp.chatgroup.details.menu.model.GroupMemberRow;
import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.mvp.core.ScreenView;
import com.evnevik.mvp.mute.ui.MuteSelectionListener;
import com.evnevik.mvp.util.ValueChangeListener;

public interface DetailsView extends ScreenView {

    void setDetails(GroupDetailsModel details);

    /**
     * The same object receives removeMember and sendMessage from the member popup menu, so it must
     * be set before that menu is used.
     */
    void setCallbacks(DetailsViewCallbacks viewCallbacks);

    void setMuteListener(MuteSelectionListener<String> muteListener);

    void openGroupMembers(String groupId);

    void openProfileInfo(String userId);

    void openChat(String userId);

    void showChangeNameDialog(String name, ValueChangeListener listener);

    void updateAvatar(Uri avatarUri, LinkRepository linkRepository);

    void cropImage(Uri avatarUri);

    void showNotImplemented();

    void showMuteMenu(String id, View mute);

    void showUnmuteMenu(String id, View unmute);

    void finishWithoutResult();

    void dismissCurrentDialog();

    void hideProgress();

    /**
     * A null conversation means nothing changed and leaves the result without the conversation
     * extra.
     */
    void returnResult(Conversation conversation);

    void showMessage(String now);

    void showMemberMenu(View anchor, GroupMemberRow contact);

    void showNotEnoughInterlocutors();

    /**
     * Implemented by the screen's logic; every method here is an event raised by the user on the
     * details screen.
     */
    interface DetailsViewCallbacks extends ItemClickHandler<GroupMemberRow>,
            MuteSelectionListener<String> {

        void onAvatarClick(View anchor);

        void onMemberClick(View view, GroupMemberRow row);

        void removeMember(String id);

        void sendMessage(String id);

        void onAddMembers();

        void onLeaveGroup();

        void onEditGroup();

        void onMembersClick();

        void onDeleteGroup();

        void onDoneClick();

        /**
         * Opens the mute or unmute menu anchored to the given view.
         */
        void onMenuClick(View anchor);
    }
}
