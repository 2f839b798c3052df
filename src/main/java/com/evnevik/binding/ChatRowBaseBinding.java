/*
 * Abstract base that stores a message view model and makes subclasses implement its setter, so a
 * parent such as ConversationItemBinding can hold any row binding by this type.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;

public abstract class ChatRowBaseBinding extends ViewDataBinding {

    protected ChatRowBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    // variables
    protected ChatMessageViewModel viewModel;

    public abstract void setViewModel(ChatMessageViewModel viewModel);
}
