/*
 * Observable state for the list's top header row: an expanded flag that ContactsListViewModel
 * turns on while searching, plus the listener that the header layout can read.
 */
package com.evnevik.mvp.contacts.item;

import androidx.databinding.BaseObservable;

import com.evnevik.mvp.contacts.list.ContactsView.ContactsListener;

import java.io.Serializable;

public class ExpandableItemViewModel extends BaseObservable implements Serializable {

    /**
     * The field is transient, so a deserialized instance has a null listener.
     */
    private final transient ContactsListener listener;
    private boolean expanded;

    public ExpandableItemViewModel(ContactsListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyPropertyChanged(23);
    }

    public ContactsListener getListener() {
        return listener;
    }
}
