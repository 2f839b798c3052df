/*
 * Declares the typed binding for the original-message layout. It exposes thirteen views as public
 * final fields and a presenter model and a listener that subclasses assign through the abstract
 * setters. The static inflate methods build the layout through DataBindingUtil and cast the result
 * to this type.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;
import com.evnevik.mvp.chat.originalmessage.OriginalMessageView;
import com.evnevik.mvp.chat.originalmessage.model.OriginalMessageViewModel;
import com.evnevik.util.android.view.RoundedCornersImageView;

public abstract class ViewOriginalMessageBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final ConstraintLayout messageContainer;
    public final ImageView avatarImage;
    public final ImageView statusIcon;
    public final TextView senderName;
    public final TextView messageTime;
    public final ImageView attachmentIcon;
    public final AppCompatImageView checkIcon;
    public final TextView messageText;
    public final TextView replyText;
    public final TextView forwardText;
    public final RoundedCornersImageView thumbnailImage;
    public final View divider;

    /**
     * Held for subclasses to bind; they are protected, so only subclasses assign them.
     */
    protected OriginalMessageViewModel mPresenter;
    protected OriginalMessageView.Listener mListener;

    /**
     * Takes the views already found in the layout, keeps each in a final field and passes
     * localFieldCount straight to ViewDataBinding.
     */
    protected ViewOriginalMessageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                         LinearLayout rootLayout, ConstraintLayout messageContainer, ImageView avatarImage, ImageView statusIcon, TextView senderName, TextView messageTime, ImageView attachmentIcon, AppCompatImageView checkIcon, TextView messageText, TextView replyText, TextView forwardText, RoundedCornersImageView thumbnailImage, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.messageContainer = messageContainer;
        this.avatarImage = avatarImage;
        this.statusIcon = statusIcon;
        this.senderName = senderName;
        this.messageTime = messageTime;
        this.attachmentIcon = attachmentIcon;
        this.checkIcon = checkIcon;
        this.messageText = messageText;
        this.replyText = replyText;
        this.forwardText = forwardText;
        this.thumbnailImage = thumbnailImage;
        this.divider = divider;
    }

    public abstract void setPresenter(OriginalMessageViewModel presenter);
    public abstract void setListener(OriginalMessageView.Listener listener);

    /**
     * Uses the app-wide default DataBindingComponent.
     */
    public static ViewOriginalMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching (null, false), so the caller must add the root
     * view itself. The cast relies on the layout's binding being a ViewOriginalMessageBinding.
     */
    public static ViewOriginalMessageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return (ViewOriginalMessageBinding) DataBindingUtil.inflate(inflater, R.layout.view_original_message, null, false,
                bindingComponent);
    }
}
