/*
 * Abstract data binding base whose one variable is a TextChatItem kept in the protected text
 * field; its constructor only forwards to ViewDataBinding.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.view.bubble.TextChatItem;

public abstract class TextBaseBinding extends ViewDataBinding {
    protected TextChatItem text;

    protected TextBaseBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
