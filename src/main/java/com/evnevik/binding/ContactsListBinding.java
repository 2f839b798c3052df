/*
 * Inflates the contacts list layout through static helpers and defines the setters a subclass uses
 * to bind a ContactsListViewModel and a ContactsListener. The RecyclerView and its container
 * FrameLayout are exposed as final fields for callers to configure.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tungsten.app.R;
import com.evnevik.mvp.contacts.list.ContactsView;
import com.evnevik.mvp.contacts.item.ContactsListViewModel;

public abstract class ContactsListBinding extends ViewDataBinding {

    public static ContactsListBinding inflate(LayoutInflater inflater) {
        // Uses the default binding component set on DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to its own
     * view hierarchy; the cast expects the binding created for view_contacts_list to extend this
     * class.
     */
    public static ContactsListBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        return (ContactsListBinding) DataBindingUtil.inflate(inflater, R.layout.view_contacts_list, null, false, component);
    }


    protected ContactsListViewModel viewModel;

    protected ContactsView.ContactsListener listener;
    public final RecyclerView recyclerView;

    public final FrameLayout container;

    public abstract void setViewModel(ContactsListViewModel viewModel);

    public abstract void setListener(ContactsView.ContactsListener listener);

    protected ContactsListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView
            , FrameLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.container = container;
    }
}
