/*
 * Observable state for a member add/remove list bound through data binding. It holds the member
 * items, the filter text and the loading and ready flags, and each setter fires a binding property
 * change so the layout refreshes. The item binding is created lazily on first use, and setListener
 * attaches the screen listener to it as an extra variable for every row.
 */
package com.evnevik.mvp.chat.create.interlocutors.members;

import androidx.databinding.BaseObservable;

import com.j.core.util.LazyValue;
import com.tungsten.app.R;
import com.tungsten.app.BR;
import com.evnevik.mvp.chat.create.interlocutors.CreateChatContract;
import com.evnevik.mvp.chatgroup.members.manage.item.GroupMemberListItemViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public final class AddRemoveMembersViewModel extends BaseObservable implements Serializable {
    private final LazyValue<ItemBinding<GroupMemberListItemViewModel>> items
            = new LazyValue<>(AddRemoveMembersViewModel::createItemBinding);
    private boolean addMode;
    private String filter = "";
    private boolean loading;
    /**
     * Null until setMembers is first called; isEmpty treats null as an empty list.
     */
    private ArrayList<GroupMemberListItemViewModel> members;
    private boolean ready;

    public AddRemoveMembersViewModel(boolean addMode) {
        this.addMode = addMode;
    }

    // each member is bound to the add/remove list item layout
    private static ItemBinding<GroupMemberListItemViewModel> createItemBinding() {
        return ItemBinding.of(BR.item, R.layout.item_add_remove_group_members_list);
    }

    public void setListener(CreateChatContract.ViewListener listener) {
        // Calling get forces creation of the lazy item binding, so the listener is attached even
        // if getItems has not been read yet.
        items.get().bindExtra(BR.listener, listener);
    }

    public ItemBinding<GroupMemberListItemViewModel> getItems() {
        return items.get();
    }

    public List<GroupMemberListItemViewModel> getMembers() {
        return members;
    }

    public void setMembers(List<GroupMemberListItemViewModel> members) {
        // Stores a copy, so later changes to the caller's list do not reach this model, then
        // signals the items and itemsEmpty properties.
        this.members = new ArrayList<>(members);
        this.notifyPropertyChanged(BR.items);
        this.notifyPropertyChanged(BR.itemsEmpty);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        this.notifyPropertyChanged(BR.loadingInProgress);
    }

    public boolean isEmpty() {
        return members == null || members.isEmpty();
    }

    public String getQuotedFilter() {
        // Returns an empty string only when both the filter and the member list are empty;
        // otherwise it wraps the filter in single quotes. For example, filter "ann" gives 'ann',
        // and an empty filter with members present gives ''.
        if (filter.isEmpty() && isEmpty()) {
            return "";
        } else {
            return '\'' + filter + '\'';
        }
    }

    public void setFilter(String filter) {
        this.filter = filter;
        this.notifyPropertyChanged(BR.currentSearchQuery);
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
        this.notifyPropertyChanged(BR.startChatButtonEnabled);
    }

    private static long getItemId(int position, GroupMemberListItemViewModel item) {
        return item.getStableId();
    }

    /**
     * Row ids come from each item's stable id, and the position is ignored.
     */
    public BindingRecyclerViewAdapter.ItemIds<GroupMemberListItemViewModel> getItemIdResolver() {
        return AddRemoveMembersViewModel::getItemId;
    }

    public boolean isAddMode() {
        return addMode;
    }
}
