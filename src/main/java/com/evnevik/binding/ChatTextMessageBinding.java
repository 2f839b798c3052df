/*
 * Holds the views and bound variables for a chat text message row. The constructor stores eight
 * resolved views in public final fields. The message (typed here as a sticker view model), the
 * owner flag and the presenter sit in protected fields that a subclass sets through the abstract
 * setters and reads when binding. ChatTextMessageBindingImpl maps its layout to these constructor
 * arguments and turns setter calls into dirty bits for its rebind pass.
 */
package com.evnevik.binding;

import androidx.databinding.ViewDataBinding;

public abstract class ChatTextMessageBinding extends ViewDataBinding {

            //region fields
    // views
    public final android.widget.TextView mTimestamp;
    public final android.widget.TextView mForwardedLabel;
    public final android.widget.TextView mSenderName;
    public final android.view.View mDivider;
    public final androidx.constraintlayout.widget.ConstraintLayout mBubble;
    public final com.evnevik.util.android.view.CustomLinkHandlerTextView mMessageText;
    public final android.widget.TextView mHeaderText;
    public final android.widget.ImageView mAvatar;
    // variables
    protected com.evnevik.mvp.chat.view.sticker.StickerViewModel mMessage;
    protected boolean mOwner;
    protected com.evnevik.mvp.chat.view.ChatMessageListener mPresenter;
    //endregion

    public abstract void setMessage(com.evnevik.mvp.chat.view.sticker.StickerViewModel Message);
    public abstract void setOwner(boolean Owner);
    public abstract void setPresenter(com.evnevik.mvp.chat.view.ChatMessageListener Presenter);

    /**
     * The same-typed TextView parameters (Timestamp, ForwarderdLabel, SenderName, HeaderText)
     * differ only by position, so the caller's argument order decides which view lands in which
     * field.
     */
    protected ChatTextMessageBinding(
        androidx.databinding.DataBindingComponent bindings,
        android.view.View root,
        int BinderFlagsSet,
        android.widget.TextView Timestamp,
        android.widget.TextView ForwarderdLabel,
        android.widget.TextView SenderName,
        android.view.View Divider,
        androidx.constraintlayout.widget.ConstraintLayout Bubble,
        com.evnevik.util.android.view.CustomLinkHandlerTextView MessageText,
        android.widget.TextView HeaderText,
        android.widget.ImageView Avatar
    ) {
        super (bindings, root, BinderFlagsSet);
        // set fields
        this.mTimestamp = Timestamp;
        // set fields
        this.mForwardedLabel = ForwarderdLabel;
        // set fields
        this.mSenderName = SenderName;
        // set fields
        this.mDivider = Divider;
        // set fields
        this.mBubble = Bubble;
        // set fields
        this.mMessageText = MessageText;
        // set fields
        this.mHeaderText = HeaderText;
        // set fields
        this.mAvatar = Avatar;
    }
}
