package com.evnevik.mvp.chat.forward.choose.viewmodel;

import com.evnevik.mvp.contacts.item.ContactViewModel;

import kotlin.jvm.internal.Intrinsics;

import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList;

/**
 * areItemsTheSame compares only sort keys and areContentsTheSame compares whole objects. Two
 * contacts with equal sort keys pass areItemsTheSame even if other fields differ.
 */
public final class ContactDiffCallback implements DiffObservableList.Callback<ContactViewModel> {

    @Override
    public boolean areItemsTheSame(ContactViewModel oldItem, ContactViewModel newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        return Intrinsics.areEqual(oldItem.getSortKey(), newItem.getSortKey());
    }

    @Override
    public boolean areContentsTheSame(ContactViewModel oldItem, ContactViewModel newItem) {
        Intrinsics.checkParameterIsNotNull(oldItem, "oldItem");
        Intrinsics.checkParameterIsNotNull(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }

    ContactDiffCallback() {
        super();
    }

}
