/*
 * Presents the group details screen. The constructor inflates a data-binding layout once,
 * setDetails shows the given model in it, and user actions go either to the Navigator or back to
 * the callbacks object set through setCallbacks. That callbacks object is also handed to the
 * binding as its presenter, so layout click handlers and the member popup menu reach the same
 * object. Each mute or unmute menu is built with whatever listener is stored when it opens.
 * Leaving the screen goes through returnResult, which sets an OK result and finishes the host
 * view.
 */
package com.evnevik.mvp.chatgroup.details.menu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.tungsten.app.R;
import com.evnevik.binding.ChatGroupDetailsBinding;
import com.evnevik.domain.conversations.models.Conversation;
import com.evnevik.mvp.chatgroup.details.menu.model.GroupDetailsModel;
import com.evnevik.mvp.chatgroup.details.menu.model.GroupMemberRow;
import com.evnevik.mvp.core.ErrorPresenter;
import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.mute.ui.MuteMenu;
import com.evnevik.mvp.mute.ui.MuteSelectionListener;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.util.ValueChangeListener;
import com.evnevik.util.android.Dialogs;

public class DetailsPresenter extends ErrorPresenter implements DetailsView {

    private final ChatGroupDetailsBinding binding;
    private final Navigator navigator;

    private DetailsViewCallbacks callbacks;
    private MuteSelectionListener<String> muteListener;
    private final Dialogs dialogs;

    public DetailsPresenter(MainView view, Navigator navigator, Dialogs dialogs) {
        super(view);
        // The layout is inflated without a parent, and getContentView returns this same root each
        // time, so the host attaches one view that lives as long as the presenter.
        binding = ChatGroupDetailsBinding.inflate(LayoutInflater.from(view.getContext()));
        this.navigator = navigator;
        this.dialogs = dialogs;
    }

    @Override
    public void start() {
        super.start();
        // Forces values already set through setDetails or setCallbacks into the views now instead
        // of on the next frame.
        binding.executePendingBindings();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void setDetails(GroupDetailsModel details) {
        binding.setDetails(details);
    }

    @Override
    public void setCallbacks(DetailsViewCallbacks viewCallbacks) {
        this.callbacks = viewCallbacks;
        // The field is kept as well as given to the binding because onMenuItemSelected
        // dereferences it, so setCallbacks must run before a member menu item can be chosen.
        binding.setPresenter(viewCallbacks);
    }

    @Override
    public void setMuteListener(MuteSelectionListener<String> muteListener) {
        this.muteListener = muteListener;
    }

    @Override
    public void openGroupMembers(String groupId) {
        navigator.openGroupMembers(groupId);
    }

    @Override
    public void openProfileInfo(String userId) {
        navigator.openProfileInfo(userId);
    }

    @Override
    public void openChat(String userId) {
        navigator.openChat(userId);
    }

    @Override
    public void showChangeNameDialog(String name, ValueChangeListener listener) {
        navigator.showEditTextDialog(
                R.string.group_details_change_name_title,
                name,
                R.string.group_create__name_hint,
                listener);
    }

    @Override
    public void updateAvatar(Uri avatarUri, LinkRepository linkRepository) {
        navigator.showImageSelector(avatarUri, linkRepository, dialogs);
    }

    @Override
    public void cropImage(Uri avatarUri) {
        navigator.cropImage(avatarUri);
    }

    @Override
    public void showNotImplemented() {
        navigator.showNotImplemented();
    }

    @Override
    public void showMuteMenu(String id, View mute) {
        // The current field value is passed, so a later setMuteListener call does not change the
        // listener of a menu already created.
        MuteMenu.create(view.getContext(), R.string.generic__mute_header, R.menu.mute, id, mute, muteListener).show();
    }

    @Override
    public void showUnmuteMenu(String id, View unmute) {
        MuteMenu.create(view.getContext(), R.string.generic__unmute_conversation_header, R.menu.unmute, id, unmute, muteListener).show();
    }

    @Override
    public void finishWithoutResult() {
        // Goes through the same path with null, so the screen still finishes with RESULT_OK, just
        // without the changed-conversation extra.
        returnResult(null);
    }

    @Override
    public void dismissCurrentDialog() {
        view.showProgress();
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    @Override
    public void showNotEnoughInterlocutors() {
        navigator.showAlert(R.string.group_members_add_remove_not_enough_interlocutors);
    }

    @Override
    public void returnResult(Conversation conversation) {
        final Intent intent = new Intent();
        // With null the intent stays empty, so the caller tells a change apart only by whether
        // this extra key is present.
        if (conversation != null) {
            intent.putExtra("RESULT_GROUP_CONVERSATION_CHANGED", conversation);
        }
        // The result is set before finishing so it is part of what the finishing activity reports.
        view.setResultWithData(Activity.RESULT_OK, intent);
        view.finish();
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void showMemberMenu(View anchor, GroupMemberRow row) {
        // The row's send-message flag and removable flag become the menu's isContact and removable
        // arguments.
        final PopupMenu popupMenu = new MemberItemPopupMenu(view.getContext(),
                anchor,
                row.isSendMessageEnabled(),
                row.isRemovable());
        // The lambda captures the row, so the handler knows which member the chosen item refers
        // to.
        popupMenu.setOnMenuItemClickListener(item -> onMenuItemSelected(row, item));
        popupMenu.show();
    }

    private boolean onMenuItemSelected(GroupMemberRow row, MenuItem menuItem) {
        // Remove and send message go to the callbacks to decide what happens, while show details
        // navigates directly without them.
        switch (menuItem.getItemId()) {
            case R.id.group_item_action_remove:
                callbacks.removeMember(row.getId());
                break;
            case R.id.group_item_action_send_message:
                callbacks.sendMessage(row.getId());
                break;
            case R.id.group_item_action_show_details:
                navigator.openProfileInfo(row.getId());
                break;
            default:
                // An unknown item id is only logged, and the click is still reported as handled
                // below.
                timber.log.Timber.e("No such menu item %s", menuItem);
        }
        // Returning true marks every click as consumed, including the logged unknown case.
        return true;
    }

    @Override
    public void refresh() {
        // Refreshing only resets the screen title; the details content changes only through
        // setDetails.
        view.showTitle(R.string.group_details__title);
    }
}
