/*
 * Observable state for the member picker: the member items, a loading flag and an editable flag,
 * with each setter firing a data-binding notification. Rows are rendered through one ItemBinding
 * that binds each item as BR.item in the list-item layout and passes the navigator to every row as
 * BR.listener. Stable RecyclerView ids come from each item's getStableId.
 */
package com.evnevik.mvp.chatgroup.members.manage.item;

import androidx.databinding.BaseObservable;

import com.tungsten.app.R;
import com.tungsten.app.BR;
import com.evnevik.mvp.chatgroup.members.manage.AddRemoveGroupMembersView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public final class AddRemoveGroupMembersViewModel extends BaseObservable implements Serializable {

    private ArrayList<GroupMemberListItemViewModel> items;
    private boolean loading;
    private boolean editable;

    /**
     * The constructor calls get right away so the navigator extra can be attached before any list
     * is shown.
     */
    private final com.j.core.util.LazyValue<ItemBinding<GroupMemberListItemViewModel>> itemBinding =
            new com.j.core.util.LazyValue<>(() -> createItemBinding());

    private static ItemBinding<GroupMemberListItemViewModel> createItemBinding() {
        return ItemBinding.of(BR.item, R.layout.item_add_remove_group_members_list);
    }

    public AddRemoveGroupMembersViewModel(final AddRemoveGroupMembersView.Navigator navigator) {
        itemBinding.get().bindExtra(BR.listener, navigator);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(final boolean loading) {
        this.loading = loading;
        // The notified property id is loadingInProgress, so layouts must bind to that id to react
        // to this setter.
        notifyPropertyChanged(BR.loadingInProgress);
    }

    public ItemBinding<GroupMemberListItemViewModel> getItemBinding() {
        return itemBinding.get();
    }

    public List<GroupMemberListItemViewModel> getItems() {
        return items;
    }

    public void setItems(final List<GroupMemberListItemViewModel> items) {
        // The caller's list is copied, so later changes to it do not reach the view until setItems
        // runs again; getItems returns null before the first call.
        this.items = new ArrayList<>(items);
        notifyPropertyChanged(BR.items);
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        // A change in editable notifies doneButtonEnabled, which is how the done button's state
        // follows this flag.
        notifyPropertyChanged(BR.doneButtonEnabled);
    }

    public BindingRecyclerViewAdapter.ItemIds<GroupMemberListItemViewModel> getItemIdResolver() {
        // The position is ignored; the id depends only on the row's profile.
        return (position, item) -> item.getStableId();
    }

}
