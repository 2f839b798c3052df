/*
 * Abstract binding for a conversation row that exposes its views and three nested bindings as
 * public final fields. The header, avatar and list bindings go to setContainedBinding right after
 * assignment, which links them to this binding as their parent so their rebinds are coordinated
 * with it. The listener and outgoing sticker variables are only declared here; setting and binding
 * them is left to subclasses.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.view.ChatMessageListener;

public abstract class ConversationItemBinding extends ViewDataBinding {

    protected ConversationItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ChatTextMessageBinding header, android.widget.CheckBox checkBox, androidx.constraintlayout.widget.Guideline startGuideline, androidx.constraintlayout.widget.Guideline endGuideline, com.evnevik.util.android.view.AvatarImageView avatarImage, android.view.View divider, ChatMessageReadIndicatorBinding avatarBinding, ChatRowBaseBinding listBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        setContainedBinding(this.header);
        this.checkBox = checkBox;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.avatarImage = avatarImage;
        this.divider = divider;
        this.avatarBinding = avatarBinding;
        setContainedBinding(this.avatarBinding);
        this.listBinding = listBinding;
        setContainedBinding(this.listBinding);
    }

    // variables
    protected ChatMessageListener listener;
    protected com.evnevik.mvp.chat.view.sticker.OutgoingStickerViewModel outgoingSticker;
    public final ChatTextMessageBinding header;
    public final android.widget.CheckBox checkBox;
    public final androidx.constraintlayout.widget.Guideline startGuideline;
    public final androidx.constraintlayout.widget.Guideline endGuideline;
    public final com.evnevik.util.android.view.AvatarImageView avatarImage;
    public final android.view.View divider;
    public final ChatMessageReadIndicatorBinding avatarBinding;
    public final ChatRowBaseBinding listBinding;
}
