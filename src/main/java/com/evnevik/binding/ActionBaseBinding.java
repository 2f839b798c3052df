/*
 * Abstract base for a binding that holds a click action, a label text and an icon; subclasses
 * store each value in these fields and refresh their views from them.
 */
package com.evnevik.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

abstract public class ActionBaseBinding extends androidx.databinding.ViewDataBinding {

    protected Runnable action;
    protected String text;
    protected Drawable icon;



    protected ActionBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);

    }




    public abstract void setAction(Runnable action);


    public abstract void setText(String text);


    public abstract void setIcon(Drawable icon);

}
