package com.evnevik.mvp.chatgroup.members.manage.item;

import androidx.databinding.BaseObservable;

import com.tungsten.app.R;
import com.evnevik.mvp.chatgroup.members.manage.AddRemoveGroupMembersView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Observable state for the member list: items plus loading and editable flags. Each setter
 * notifies its own binding id, so changing a field directly skips the UI update.
 */
public final class AddRemoveGroupMembersViewModel extends BaseObservable implements Serializable {

    private ArrayList<GroupMemberListItemViewModel> items;
    private boolean loading;
    private boolean editable;

    // The numbers used in this class are generated data binding variable ids.
    private final com.j.core.util.LazyValue<ItemBinding<GroupMemberListItemViewModel>> itemBinding =
            new com.j.core.util.LazyValue<>(() -> createItemBinding());

    private static ItemBinding<GroupMemberListItemViewModel> createItemBinding() {
        return ItemBinding.of(127, R.layout.item_add_remove_group_members_list);
    }

    public AddRemoveGroupMembersViewModel(final AddRemoveGroupMembersView.Navigator navigator) {
        // Every row gets the navigator as a binding extra, so item layouts can reach it without
        // holding a reference.
        itemBinding.get().bindExtra(2, navigator);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(final boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(165);
    }

    public ItemBinding<GroupMemberListItemViewModel> getItemBinding() {
        return itemBinding.get();
    }

    /**
     * This returns null until setItems has been called.
     */
    public List<GroupMemberListItemViewModel> getItems() {
        return items;
    }

    public void setItems(final List<GroupMemberListItemViewModel> items) {
        // The list is copied, so later changes to the caller's list are not seen here. A null
        // argument throws NullPointerException.
        this.items = new ArrayList<>(items);
        notifyPropertyChanged(28);
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyPropertyChanged(81);
    }

    public BindingRecyclerViewAdapter.ItemIds<GroupMemberListItemViewModel> getItemIdResolver() {
        // Stable ids come from the profile hash. Rows with equal profiles share an id, and
        // different profiles can collide.
        return (position, item) -> item.getStableId();
    }

}
