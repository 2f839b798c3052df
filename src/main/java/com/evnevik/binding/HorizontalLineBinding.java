/*
 * Declares a binding with one boolean visibility variable stored in mVisible; the implementation
 * decides how setVisible changes the layout's views.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class HorizontalLineBinding extends ViewDataBinding {
    protected boolean mVisible;

    protected HorizontalLineBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
}
    public abstract void setVisible(boolean Visible) ;

}
