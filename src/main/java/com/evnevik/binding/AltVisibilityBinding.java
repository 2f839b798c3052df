/*
 * Declares a layout binding with a single boolean variable, kept in mVisible; subclasses apply it
 * when setVisible is called.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AltVisibilityBinding extends ViewDataBinding {
    protected boolean mVisible;

    protected AltVisibilityBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
}
    public abstract void setVisible(boolean Visible) ;

}
