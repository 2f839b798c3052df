/*
 * Observable state for the contact request list: a loading flag, an empty flag and the rows, plus
 * the item binding that renders each row and passes the listener to it. Each setter stores its
 * value and then notifies the binding, so the layout re-reads that property.
 */
package com.evnevik.mvp.contacts.request.list.view.model;

import androidx.databinding.BaseObservable;

import com.tungsten.app.R;
import com.evnevik.mvp.contacts.request.list.view.ContactRequestListView;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public final class ContactRequestListViewModel extends BaseObservable {
    private final ItemBinding<ContactRequestViewModel> itemBinding;
    private boolean loading;
    private boolean empty;
    private List<ContactRequestViewModel> items;

    public ContactRequestListViewModel(ContactRequestListView.ContactRequestListListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        // 36 and 2 are the binding variable ids of the list item and of its listener
        ItemBinding<ContactRequestViewModel> itemBinding = ItemBinding.<ContactRequestViewModel>of(36, R.layout.item_contact_requests_list).bindExtra(2, listener);
        Intrinsics.checkExpressionValueIsNotNull(itemBinding, "ItemBinding.of<ContactRe\u2026ra(BR.listener, listener)");
        this.itemBinding = itemBinding;
        // A new model starts as loading, with no rows and empty false, so the layout shows the
        // loading state rather than the empty one until the setters run.
        this.loading = true;
        this.items = CollectionsKt.emptyList();
    }

    public final ItemBinding<ContactRequestViewModel> getItemBinding() {
        return itemBinding;
    }

    public final boolean isLoading() {
        return loading;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(165);
    }

    public final boolean isEmpty() {
        return empty;
    }

    public final void setEmpty(boolean empty) {
        this.empty = empty;
        notifyPropertyChanged(161);
    }

    public final List<ContactRequestViewModel> getItems() {
        return items;
    }

    public final void setItems(List<ContactRequestViewModel> itemsList) {
        Intrinsics.checkParameterIsNotNull(itemsList, "itemsList");
        // The list is stored by reference and replaced whole; changing that list afterwards sends
        // no notification.
        this.items = itemsList;
        notifyPropertyChanged(28);
    }
}
