/*
 * Base for a contact summary binding that holds only an expandable item view model for a subclass
 * to set and bind; it declares no views.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.contacts.item.ExpandableItemViewModel;

public abstract class ContactSummaryBaseBinding extends ViewDataBinding  {
    // variables
    protected ExpandableItemViewModel item;

    protected ContactSummaryBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
            super(bindingComponent, root, localFieldCount);
        }
}
