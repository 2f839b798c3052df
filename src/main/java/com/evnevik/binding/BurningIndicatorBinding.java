/*
 * Abstract binding for the burning indicator layout: it declares a nullable chat message view
 * model field and an abstract setViewModel, which the bubble bindings call with their message.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BurningIndicatorBinding extends ViewDataBinding {
    @androidx.annotation.Nullable
    protected com.evnevik.mvp.chat.view.message2.ChatMessageViewModel viewModel;

    protected BurningIndicatorBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.evnevik.mvp.chat.view.message2.ChatMessageViewModel ViewModel);
}
