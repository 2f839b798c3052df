/*
 * Declares the views and bound values of a chat message row for data binding. A generated subclass
 * looks up the eight views and hands them to the constructor, which keeps them in public final
 * fields. The subclass also implements the three abstract setters, which supply the message, the
 * owner flag and the listener.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.view.ChatMessageListener;
import com.evnevik.mvp.chat.view.message.model.OutgoingChatMessage;
import com.evnevik.util.android.view.CustomLinkHandlerTextView;
import com.evnevik.util.android.view.RoundedCornersImageView;

/**
 * Views are public final so row code can use them directly, while the bound values are protected
 * and left for subclasses to read during binding.
 */
public abstract class MessageItemBinding extends ViewDataBinding {

    public final FrameLayout avatarContainer;
    public final ConstraintLayout bubbleLayout;
    public final TextView bodyText;
    public final TextView forwardedText;
    public final View divider;
    public final RoundedCornersImageView attachmentImage;
    public final CustomLinkHandlerTextView linkText;
    public final TextView authorText;
    protected OutgoingChatMessage message;
    protected boolean isOwner;

    protected ChatMessageListener callback;


    protected MessageItemBinding(DataBindingComponent bindingComponent,
                                 View root,
                                 int localFieldCount,
                                 FrameLayout avatarContainer,
                                 ConstraintLayout bubbleLayout,
                                 TextView bodyText,
                                 TextView forwardedText,
                                 View divider,
                                 RoundedCornersImageView attachmentImage,
                                 CustomLinkHandlerTextView linkText,
                                 TextView authorText) {
        // localFieldCount tells the superclass how many observable objects a subclass will
        // register, and the superclass sizes its listener table from that count.
        super(bindingComponent, root, localFieldCount);
        this.avatarContainer = avatarContainer;
        this.bubbleLayout = bubbleLayout;
        this.bodyText = bodyText;
        this.forwardedText = forwardedText;
        this.divider = divider;
        this.attachmentImage = attachmentImage;
        this.linkText = linkText;
        this.authorText = authorText;
    }

    public abstract void setMessage(OutgoingChatMessage message);
    public abstract void setIsOwner(boolean isOwner);
    public abstract void setCallback(ChatMessageListener callback);

}
