/*
 * Abstract data-binding base for a row with an icon, a label and a click action; it keeps the
 * three values in protected fields that subclasses fill through the abstract setters and read when
 * binding or clicked.
 */
package com.evnevik.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActionItemBinding extends ViewDataBinding {
    protected Runnable action;
    protected String text;
    protected Drawable icon;

    protected ActionItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setIcon(Drawable icon);

    public abstract void setAction(Runnable action);

    public abstract void setText(String text);
}
