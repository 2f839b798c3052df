/*
 * Abstract base that adds two untyped item fields, first and second, which subclasses such as
 * BindableItemBinding fill from their variable setters.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ObjectPairBinding extends ViewDataBinding
{
    // variables
    protected Object mFirstItem;
    protected Object mSecondItem;

    protected ObjectPairBinding(DataBindingComponent bindingComponent, View root, int localFieldCount)
    {
        super(bindingComponent, root, localFieldCount);
    }
}
