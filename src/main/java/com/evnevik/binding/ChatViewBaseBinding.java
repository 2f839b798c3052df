/*
 * Abstract data-binding base that gives a layout binding two protected fields, a participant item
 * and a chat-view listener, and passes its constructor arguments straight to ViewDataBinding.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.view.ChatView;
import com.evnevik.mvp.chat.view.message.group.ParticipantItem;

public abstract class ChatViewBaseBinding extends ViewDataBinding {
    protected ParticipantItem chatItem;
    protected ChatView.ChatViewListener chatListener;

    protected ChatViewBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
