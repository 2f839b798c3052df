/*
 * Observable state for the group list, read through data binding. The refreshing and empty flags
 * send notices under the ids loadingInProgress and emptyViewVisible. The row list and its item
 * binding are created lazily the first time they are read. setItems diffs the new rows against the
 * current ones by conversation id and by full equality, so the bound adapter gets per-row changes
 * rather than a full reset.
 */
package com.evnevik.mvp.chatgroup.list.model;

import androidx.databinding.BaseObservable;

import com.j.core.util.LazyValue;
import com.tungsten.app.R;
import com.tungsten.app.BR;
import com.evnevik.mvp.chatgroup.list.ChatGroupListView.ChatGroupListViewListener;

import java.io.Serializable;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public final class ChatGroupListViewModel extends BaseObservable implements Serializable {
    private boolean refreshing;
    private boolean empty;
    /**
     * Built on first use, so a model that is never displayed does not create the list.
     */
    private final LazyValue<DiffObservableList<ChatGroupListItemViewModel>> items =
            new LazyValue<>(this::createItems);
    private final LazyValue<ItemBinding<ChatGroupListItemViewModel>> itemBinding =
            new LazyValue<>(ChatGroupListViewModel::createItemBinding);

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
        // The notice goes out under emptyViewVisible, not under a property named empty, so layouts
        // must observe that id.
        notifyPropertyChanged(BR.emptyViewVisible);
    }

    public DiffObservableList<ChatGroupListItemViewModel> getItems() {
        return items.get();
    }

    public void setItems(List<ChatGroupListItemViewModel> items) {
        // update runs the diff against the current contents and then replaces them.
        this.items.get().update(items);
    }

    public ItemBinding<ChatGroupListItemViewModel> getItemBinding() {
        return itemBinding.get();
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        notifyPropertyChanged(BR.loadingInProgress);
    }

    public void setListener(ChatGroupListViewListener listener) {
        // Attaches the listener to every row layout as its listener variable; the first call also
        // creates the item binding.
        itemBinding.get().bindExtra(BR.listener, listener);
    }

    private DiffObservableList<ChatGroupListItemViewModel> createItems() {
        return new DiffObservableList<>(new DiffObservableList.Callback<ChatGroupListItemViewModel>() {
            @Override
            public boolean areItemsTheSame(ChatGroupListItemViewModel item1, ChatGroupListItemViewModel item2) {
                // Identity is the conversation id alone. A row whose id stays the same but whose
                // title changes counts as the same item with changed contents, so it is updated in
                // place.
                return item1.getConversationId().equals(item2.getConversationId());
            }

            @Override
            public boolean areContentsTheSame(ChatGroupListItemViewModel item1, ChatGroupListItemViewModel item2) {
                return item1.equals(item2);
            }
        });
    }

    private static ItemBinding<ChatGroupListItemViewModel> createItemBinding() {
        return ItemBinding.of(BR.item, R.layout.item_chat_group_list);
    }
}
