package com.evnevik.mvp.chat.forward.choose.viewmodel;

import com.evnevik.mvp.contacts.item.ContactViewModel;

import e.e.b.j;

import me.a.a.a.b_2;

/**
 * a compares only sort keys and b compares whole objects. Two contacts with equal sort keys pass a
 * even if other fields differ.
 */
public final class ContactDiffCallback implements b_2.a_2<ContactViewModel> {

    @Override
    public boolean a(ContactViewModel oldItem, ContactViewModel newItem) {
        j.b(oldItem, "oldItem");
        j.b(newItem, "newItem");
        return j.a((Object) oldItem.getSortKey(), (Object) newItem.getSortKey());
    }

    @Override
    public boolean b(ContactViewModel oldItem, ContactViewModel newItem) {
        j.b(oldItem, "oldItem");
        j.b(newItem, "newItem");
        return j.a(oldItem, newItem);
    }

    ContactDiffCallback() {
        super();
    }

}
