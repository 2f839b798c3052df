/*
 * Builds the group list screen from a ChatGroupListBinding inflated with the main view's context
 * and gives its RecyclerView uniform grid spacing. The view model and the listener go into the
 * binding, which drives the rows. Navigation requests go to the Navigator. Chat selection is
 * forwarded to a separately set ChatListListener, and refresh sets the toolbar title.
 */
package com.evnevik.mvp.chatgroup.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.j.mvp.BaseView;
import com.j.mvp.error.ErrorHandler;
import com.j.core.report.CrashReporter;
import com.tungsten.app.R;
import com.evnevik.binding.ChatGroupListBinding;
import com.evnevik.mvp.chat.create.args.ChatCreationArgs;
import com.evnevik.mvp.chatgroup.list.model.ChatGroupListViewModel;
import com.evnevik.mvp.chatlist.ChatListListener;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.toolbar.ToolbarView;

public class ChatGroupListViewImpl extends BaseView implements ChatGroupListView {
    private ChatGroupListBinding binding;
    private final Navigator navigator;
    private final ToolbarView toolbar;
    private ChatListListener chatListListener;

    public ChatGroupListViewImpl(MainView mainView, Navigator navigator, ToolbarView toolbar, ErrorHandler errorHandler) {
        super(errorHandler);
        this.navigator = navigator;
        this.toolbar = toolbar;
        // The binding is inflated without a parent, so it exists from construction and
        // getContentView and getContext never see it null.
        binding = ChatGroupListBinding.inflate(LayoutInflater.from(mainView.getContext()));
        // Must run after inflation, because the decoration's context comes from getContext(),
        // which reads the binding's root view.
        setupDecoration();
    }

    private void setupDecoration() {
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(getContext(),
                R.dimen.item_chat_group_list_grid_margin);
        binding.recyclerView.addItemDecoration(decoration);
    }

    @Override
    public void start() {
        // Flushes pending binding values at once, so the first frame already shows the current
        // view model.
        binding.executePendingBindings();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void setViewModel(ChatGroupListViewModel viewModel) {
        binding.setViewModel(viewModel);
    }

    @Override
    public void setListener(ChatGroupListViewListener listener) {
        // The listener is stored as the binding's presenter variable; the layout routes click
        // events to it.
        binding.setPresenter(listener);
    }

    @Override
    public void onChatSelected(String conversationId) {
        // The field is read once into a local, so the null check and the call use the same
        // reference.
        ChatListListener listener = this.chatListListener;
        if (listener != null) {
            listener.onChatSelected(conversationId);
        } else {
            // If no listener has been set yet, the selection is dropped and logged rather than
            // thrown.
            CrashReporter.log("ChatListListener is null");
        }
    }

    @Override
    public void openGroupDetails(String groupId) {
        navigator.openGroupDetails(groupId);
    }

    @Override
    public void openCreateGroup() {
        navigator.openChatCreate(ChatCreationArgs.Mode.CREATE_GROUP);
    }

    @Override
    public void refresh() {
        toolbar.setTitle(R.string.groups_list__title, true);
    }

    @Override
    public void setChatListListener(ChatListListener listener) {
        this.chatListListener = listener;
    }

    protected final Context getContext() {
        return getContentView().getContext();
    }
}
