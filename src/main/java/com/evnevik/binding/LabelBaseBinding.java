/*
 * Abstract base for a binding with one TextView label. It holds the visibility flag, click action
 * and sender text that a subclass's setters store and its executeBindings reads.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LabelBaseBinding extends ViewDataBinding {

    // views
    public final TextView label;
    // variables
    protected boolean enabled;
    protected Runnable clickAction;
    protected String sender;

    protected LabelBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView label
    ) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
    }

    public abstract void setClickAction(Runnable clickAction);

    public abstract void setSender(String sender);

}
