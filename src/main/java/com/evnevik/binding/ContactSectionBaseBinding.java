/*
 * Base for the section header binding. It holds the section header view model, which the concrete
 * subclass sets and then reads when it binds the section title.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.contacts.item.SectionHeaderViewModel;

public abstract class ContactSectionBaseBinding extends ViewDataBinding {
    protected SectionHeaderViewModel viewModel;

    protected ContactSectionBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
