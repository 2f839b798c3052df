/*
 * Abstract binding that holds an icon, a notification text and a click action for a content row.
 * Subclasses implement the three setters; in ImageTextBinding each one stores its value, sets a
 * dirty bit and requests a rebind.
 */
package com.evnevik.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding extends ViewDataBinding {
    protected Drawable icon;
    protected String notificationText;
    protected Runnable onClick;


    protected ContentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setIcon(@Nullable Drawable icon);
    public abstract void setNotificationText(@Nullable String notificationText);
    public abstract void setOnClick(@Nullable Runnable onClick);

}
