/*
 * Typed binding for the dialog_with_edittext layout that holds a hint and the dialog's text as
 * variables. A concrete subclass applies them to the view, and getText returns the text last
 * stored through setText.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;

public abstract class DialogWithEditTextBinding extends ViewDataBinding {

    public static DialogWithEditTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must place the root view
     * itself. The cast fails if the layout produces a different binding type.
     */
    public static DialogWithEditTextBinding inflate(LayoutInflater
                                                            inflater,
                                                    androidx.databinding.DataBindingComponent component) {
        return (DialogWithEditTextBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_with_edittext, null, false,
                component);
    }

    protected String hint;

    protected String text;

    public abstract void setHint(String hint);

    protected DialogWithEditTextBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }


    public abstract void setText(String text);


    public String getText() {
        return this.text;
    }


}
