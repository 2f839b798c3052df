/*
 * Abstract base that passes the binding component, root view and observed-field count straight to
 * ViewDataBinding and adds no state of its own.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseSingleViewBinding extends ViewDataBinding
{
    protected BaseSingleViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount)
    {
        super(bindingComponent, root, localFieldCount);
    }
}
