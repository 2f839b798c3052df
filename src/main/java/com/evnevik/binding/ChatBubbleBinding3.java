/*
 * Holds the views and nested bindings of a chat bubble row, plus the ChatMessageListener and
 * ErrorMessage variables that a subclass binds. The constructor stores each view the subclass
 * passes in and links the three nested bindings to this one. All view updates happen in the
 * subclass.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.view.ChatMessageListener;
import com.evnevik.mvp.chat.view.message3.ErrorMessage;

public abstract class ChatBubbleBinding3 extends ViewDataBinding {
    public final BurningIndicatorBinding bubble;
    public final ChatImageMessageBinding reactions;
    public final CheckBox selectCheckBox;
    public final View clickTarget;
    public final FrameLayout burningFrame;
    public final ChatRowBaseBinding readIndicators;
    protected ChatMessageListener chatCallback;
    protected ErrorMessage messageItem;

    protected ChatBubbleBinding3(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , BurningIndicatorBinding bubble
        , ChatImageMessageBinding reactions
        , CheckBox selectCheckBox
        , View clickTarget
        , FrameLayout burningFrame
        , ChatRowBaseBinding readIndicators
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bubble = bubble;
        // Each nested binding is linked right after its field is stored. The plain views in
        // selectCheckBox, clickTarget and burningFrame are only stored and need no linking.
        setContainedBinding(this.bubble);
        this.reactions = reactions;
        setContainedBinding(this.reactions);
        this.selectCheckBox = selectCheckBox;
        this.clickTarget = clickTarget;
        this.burningFrame = burningFrame;
        this.readIndicators = readIndicators;
        setContainedBinding(this.readIndicators);
    }
}
