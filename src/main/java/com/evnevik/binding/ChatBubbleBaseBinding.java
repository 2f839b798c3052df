/*
 * Abstract base for the chat bubble binding. It holds the burning indicator and attachment
 * included bindings, the selection check box and the bubble frame as final fields, plus nullable
 * message and listener fields that a subclass fills through its setters. The constructor stores
 * each view and links both included bindings to this one.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ChatBubbleBaseBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final BurningIndicatorBinding burningIndicatorBinding;
    @androidx.annotation.NonNull
    public final ChatItemBinding attachmentBinding;
    @androidx.annotation.NonNull
    public final CheckBox selectCheckBox;
    @androidx.annotation.NonNull
    public final FrameLayout bubbleFrame;
    @androidx.annotation.Nullable
    protected com.evnevik.mvp.chat.view.message.file.StatusFileMessage chatMessage;
    @androidx.annotation.Nullable
    protected com.evnevik.mvp.chat.view.ChatMessageListener chatListener;

    protected ChatBubbleBaseBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , BurningIndicatorBinding burningIndicatorBinding, ChatItemBinding attachmentBinding
        , CheckBox selectCheckBox, FrameLayout bubbleFrame
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.burningIndicatorBinding = burningIndicatorBinding;
        // setContainedBinding links each included binding to this parent, so the child's rebind
        // requests go through it.
        setContainedBinding(this.burningIndicatorBinding);
        this.attachmentBinding = attachmentBinding;
        setContainedBinding(this.attachmentBinding);
        this.selectCheckBox = selectCheckBox;
        this.bubbleFrame = bubbleFrame;
    }
}
