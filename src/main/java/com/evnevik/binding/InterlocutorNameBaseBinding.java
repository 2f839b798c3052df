/*
 * Abstract base holding the row's single variable, the interlocutor view model. Subclasses such as
 * ChatBubbleBinding2 assign it in setInterlocutorName and read it during their binding pass.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.view.bubble.ChatInterlocutorViewModel;

/**
 * Binding for the sender name row above a group of messages (item_chat_interlocutor_name).
 */
public abstract class InterlocutorNameBaseBinding extends ViewDataBinding {
    protected ChatInterlocutorViewModel interlocutorName;

    protected InterlocutorNameBaseBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setInterlocutorName(ChatInterlocutorViewModel interlocutorName);
}
