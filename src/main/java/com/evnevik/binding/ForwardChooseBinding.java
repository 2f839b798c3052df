/*
 * Abstract binding for choosing a conversation to forward to. It exposes name and subtitle text
 * views and an avatar view as public fields, and holds the forward item and choose listener for
 * subclasses to set and bind. The constructor passes the observed-field count to the base and then
 * stores the three views.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.forward.item.ForwardConversation;
import com.evnevik.mvp.chat.forward.choose.view.ChooseView;
import com.evnevik.util.android.view.AvatarView;

public abstract class ForwardChooseBinding extends ViewDataBinding {
    public final TextView nameText;
    public final AvatarView avatarView;
    public final TextView subtitleText;
    protected ForwardConversation forwardItem;
    protected ChooseView.ChooseListener chooseItem;


    protected ForwardChooseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView nameText
        , AvatarView avatarView
        , TextView subtitleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.avatarView = avatarView;
        this.subtitleText = subtitleText;
    }
}
