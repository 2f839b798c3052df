/*
 * Declares the view and variable holders for a chat image message layout binding. The constructor
 * takes the base binding arguments plus eight views that are already resolved, and stores each one
 * in a public final field. The message, owner flag and presenter sit in protected fields that a
 * concrete subclass fills through the three abstract setters. Nothing here observes changes or
 * rebinds, so all update behaviour comes from the subclass.
 */
package com.evnevik.binding;

import androidx.databinding.ViewDataBinding;

public abstract class ChatImageMessageBinding extends ViewDataBinding {

            //region fields
    // views
    public final android.widget.FrameLayout mContainer;
    public final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    public final android.widget.TextView mTimestamp;
    public final android.widget.TextView mSenderName;
    public final android.view.View mDivider;
    public final com.evnevik.util.android.view.CustomLinkHandlerTextView mMessageText;
    public final android.widget.TextView mForwardedLabel;
    public final com.evnevik.util.android.view.RoundedCornersImageView mImageView;
    // variables
    protected com.evnevik.mvp.chat.view.message.ChatMessage mMessage;
    protected boolean mOwner;
    protected com.evnevik.mvp.chat.view.ChatMessageListener mPresenter;
    //endregion

    public abstract void setMessage(com.evnevik.mvp.chat.view.message.ChatMessage Message);
    public abstract void setOwner(boolean Owner);
    public abstract void setPresenter(com.evnevik.mvp.chat.view.ChatMessageListener Presenter);

    /**
     * Views arrive by position only, so a subclass must pass its mapped views in exactly this
     * order. Swapping two same-typed TextView arguments such as Timestamp and SenderName would
     * still compile but would bind the wrong views.
     */
    protected ChatImageMessageBinding(
        androidx.databinding.DataBindingComponent bindings,
        android.view.View root,
        int BinderFlagsSet,
        android.widget.FrameLayout Container,
        androidx.constraintlayout.widget.ConstraintLayout Root,
        android.widget.TextView Timestamp,
        android.widget.TextView SenderName,
        android.view.View Divider,
        com.evnevik.util.android.view.CustomLinkHandlerTextView MessageText,
        android.widget.TextView ForwardedLabel,
        com.evnevik.util.android.view.RoundedCornersImageView ImageView
    ) {
        super (bindings, root, BinderFlagsSet);
        // set fields
        this.mContainer = Container;
        // set fields
        this.mRoot = Root;
        // set fields
        this.mTimestamp = Timestamp;
        // set fields
        this.mSenderName = SenderName;
        // set fields
        this.mDivider = Divider;
        // set fields
        this.mMessageText = MessageText;
        // set fields
        this.mForwardedLabel = ForwardedLabel;
        // set fields
        this.mImageView = ImageView;
    }
}
