/*
 * Base for the contacts list header binding. It holds the title view model, which the concrete
 * subclass registers for change events and reads when it binds the header label.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.contacts.item.SectionTitleViewModel;

public abstract class ContactsHeaderBaseBinding extends ViewDataBinding {
    protected SectionTitleViewModel viewModel;

    protected ContactsHeaderBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
