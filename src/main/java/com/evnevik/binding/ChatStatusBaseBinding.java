/*
 * Abstract data binding base whose only state is a ProfileList kept in statusModel for subclasses
 * to bind; the constructor passes its arguments to ViewDataBinding unchanged.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.view.bubble.ProfileList;

public abstract class ChatStatusBaseBinding extends ViewDataBinding {

    protected ProfileList statusModel;

    protected ChatStatusBaseBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
