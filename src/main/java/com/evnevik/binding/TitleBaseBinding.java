/*
 * Abstract base binding that holds an Integer title for subclasses, whose setTitle records it and
 * applies it to their views.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBaseBinding extends ViewDataBinding {

    // variables
    protected Integer title;

    protected TitleBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setTitle(Integer title);

}
