/*
 * Declares the fields of a chat message row: three nested bindings, a selection checkbox, two
 * guidelines, an avatar, a click target and a frame, plus the ChatMessageListener and
 * DefaultMessage variables that ChatMessageBindingImpl fills and binds. The constructor only
 * stores what the subclass passes and links the three nested bindings to this one. Every view
 * update is done by the subclass.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.view.ChatMessageListener;
import com.evnevik.mvp.chat.view.message3.DefaultMessage;
import com.evnevik.util.android.view.AvatarImageView;

public abstract class ChatMessageBinding3 extends ViewDataBinding {
    public final BurningIndicatorBinding bubble;
    public final ChatImageMessageBinding reactions;
    public final CheckBox selectCheckBox;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final AvatarImageView avatar;
    public final View clickTarget;
    public final FrameLayout burningFrame;
    public final ChatRowBaseBinding readIndicators;
    protected ChatMessageListener chatCallback;
    protected DefaultMessage messageItem;

    protected ChatMessageBinding3(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , BurningIndicatorBinding bubble
        , ChatImageMessageBinding reactions
        , CheckBox selectCheckBox
        , Guideline startGuideline
        , Guideline endGuideline
        , AvatarImageView avatar
        , View clickTarget
        , FrameLayout burningFrame
        , ChatRowBaseBinding readIndicators
        ) {
        // The root, the binding component and the count of observed local fields go straight to
        // ViewDataBinding. ChatMessageBindingImpl passes 4, one for each case its onFieldChange
        // handles.
        super(_bindingComponent, _root, _localFieldCount);
        this.bubble = bubble;
        setContainedBinding(this.bubble);
        this.reactions = reactions;
        setContainedBinding(this.reactions);
        this.selectCheckBox = selectCheckBox;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.avatar = avatar;
        this.clickTarget = clickTarget;
        this.burningFrame = burningFrame;
        this.readIndicators = readIndicators;
        setContainedBinding(this.readIndicators);
    }
}
