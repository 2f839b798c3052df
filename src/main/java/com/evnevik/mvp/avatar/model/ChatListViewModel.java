/*
 * Holds the chat list screen's state for a binding adapter that shows two observable lists merged:
 * the header, which holds the contact-request count while requests exist, and the conversation
 * rows. The rows list is rebuilt from allItems minus hiddenIds every time items are set, hidden or
 * shown, so a hidden row stays hidden across refreshes until showItem is called. Transfer events
 * find attachment previews through findViewModelItem, which searches all items, hidden ones
 * included.
 */
package com.evnevik.mvp.avatar.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.annimon.stream.Optional;
import com.tungsten.app.R;
import com.evnevik.mvp.avatar.ContactRequestsHeaderListener;
import com.evnevik.mvp.avatar.MessageClickListener;
import com.evnevik.mvp.avatar.ScrollStateListener;
import com.evnevik.mvp.chat.attachmentpreview.AttachmentPreviewItemViewModel;
import com.evnevik.mvp.chat.transfer.ViewModelItemFinder;
import com.evnevik.mvp.chat.view.bubble.ChatItem;
import com.evnevik.mvp.common.ListItemsChangedCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList;

/**
 * State of the chat list screen: the contact-requests header (shown while there are requests),
 * the conversation rows, the rows hidden while their removal can still be undone, and the
 * pull-to-refresh flag. It also finds the attachment previews that transfer events update.
 */
public class ChatListViewModel extends BaseObservable implements ViewModelItemFinder {
    private final MessageClickListener itemListener;
    private final ContactRequestsHeaderListener headerListener;
    private final ChatListItemBinder itemBinder;
    /**
     * The same instance is both the header's item and the count itself, which is how bindItem
     * tells the header apart.
     */
    private final ObservableCount contactRequests = new ObservableCount();
    /**
     * Holds zero or one element.
     */
    private final ObservableList<Object> header = new ObservableArrayList<>();
    private final ObservableList<Object> rows = new ObservableArrayList<>();
    /**
     * Header comes first, so when it is shown it takes adapter position 0 and the rows start at 1.
     */
    private final MergeObservableList<Object> adapter = new MergeObservableList<>().insertList(header).insertList(rows);
    private final OnItemBind<Object> itemBinding = this::bindItem;
    /**
     * Every row last set, hidden ones included.
     */
    private final List<ChatListItemViewModel> allItems = new ArrayList<>();
    /**
     * Kept across setItems, so a hidden conversation stays hidden when fresh items arrive.
     */
    private final Set<String> hiddenIds = new HashSet<>();
    private boolean refreshing;

    public ChatListViewModel(MessageClickListener itemListener,
                             ListItemsChangedCallback.ListItemsChangedListener itemsChangedListener,
                             ContactRequestsHeaderListener headerListener,
                             ScrollStateListener scrollStateListener) {
        this.itemListener = itemListener;
        this.headerListener = headerListener;
        this.itemBinder = new ChatListItemBinder(scrollStateListener);
        // Only the rows list is watched, so adding or removing the header does not reach this
        // listener.
        rows.addOnListChangedCallback(new ListItemsChangedCallback<>(itemsChangedListener));
    }

    /**
     * Any item that is not the count is bound as a conversation row.
     */
    private void bindItem(ItemBinding itemBinding, int position, Object item) {
        if (item instanceof ObservableCount) {
            // contactRequestsViewModel, contactRequestsPresenter
            itemBinding.set(116, R.layout.item_chat_list_contact_request).bindExtra(2, headerListener);
        } else {
            // viewModel, chatItemPresenter
            itemBinding.set(128, R.layout.item_chat_list).bindExtra(181, itemListener);
        }
    }

    public OnItemBind<Object> getItemBinding() {
        return itemBinding;
    }

    public ChatListItemBinder getItemBinder() {
        return itemBinder;
    }

    public MergeObservableList<Object> getAdapter() {
        return adapter;
    }

    @Bindable
    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Observers are notified even when the value does not change.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        notifyPropertyChanged(202);
    }

    /**
     * Empty when no conversation row and no header is shown.
     */
    @Bindable
    public boolean isEmpty() {
        // The header alone makes the list non-empty.
        return adapter.isEmpty();
    }

    public int getContactRequestCount() {
        return contactRequests.getCount();
    }

    /**
     * For example, 3 adds the header, a later 5 only updates the count, and 0 removes the header;
     * a negative count leaves the header as it is.
     */
    public void setContactRequestCount(int count) {
        contactRequests.setCount(count);
        if (count > 0 && header.isEmpty()) {
            header.add(contactRequests);
        } else if (count == 0 && !header.isEmpty()) {
            header.clear();
        }
        notifyPropertyChanged(98);
    }

    /**
     * Replaces all rows; rows hidden for an undoable removal stay hidden.
     */
    public void setItems(List<ChatListItemViewModel> items) {
        allItems.clear();
        allItems.addAll(items);
        // Each preview list gets this view model's listener, replacing the one set while mapping.
        for (ChatListItemViewModel item : items) {
            if (item.getPreviewViewModel() != null) {
                item.getPreviewViewModel().setPresenter(itemListener);
            }
        }
        refreshRows();
    }

    /**
     * Row at a position of the adapter, the header counted.
     */
    public ChatListItemViewModel getItem(int position) {
        // When the header is shown position 0 is the count, so the position must point at a
        // conversation row for this cast to hold.
        return (ChatListItemViewModel) adapter.get(position);
    }

    /**
     * An id not among the items is still stored and hides that conversation once it arrives.
     */
    public void hideItem(String conversationId) {
        hiddenIds.add(conversationId);
        refreshRows();
    }

    public void showItem(String conversationId) {
        // Rows are rebuilt only when the id was hidden.
        if (hiddenIds.remove(conversationId)) {
            refreshRows();
        }
    }

    /**
     * Rebuilds the whole list rather than patching it, keeping the order of allItems.
     */
    private void refreshRows() {
        List<ChatListItemViewModel> visible = new ArrayList<>();
        for (ChatListItemViewModel item : allItems) {
            if (!hiddenIds.contains(item.getId())) {
                visible.add(item);
            }
        }
        // Clearing and then adding gives observers two changes, a removal and an insertion.
        rows.clear();
        rows.addAll(visible);
        notifyPropertyChanged(98);
    }

    @Override
    public Optional<ChatItem> findViewModelItem(String messageId) {
        // Hidden rows are searched as well, so a transfer can still update a preview whose row is
        // hidden; the first matching preview wins.
        for (ChatListItemViewModel item : allItems) {
            if (item.getPreviewViewModel() == null) {
                continue;
            }
            for (AttachmentPreviewItemViewModel preview : item.getPreviewViewModel().getItems()) {
                // messageId must not be null, while a preview's id may be.
                if (messageId.equals(preview.getId())) {
                    return Optional.of(preview);
                }
            }
        }
        return Optional.empty();
    }
}
