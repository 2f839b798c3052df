/*
 * Abstract binding that holds eight view references from a forwarded-cell layout, plus an owner
 * flag, a view model and a listener. Concrete subclasses assign these variables through the three
 * setters and bind them to the views.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.view.ChatMessageListener;
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;
import com.evnevik.util.android.view.CustomLinkHandlerTextView;

/**
 * The mOwner, mViewModel and mListener fields are protected so that a subclass can read them when
 * it binds.
 */
public abstract class ForwardedCellBindingBase extends ViewDataBinding {

    protected boolean mOwner;
    protected ChatMessageViewModel mViewModel;
    protected ChatMessageListener mListener;
    public final TextView authorText;
    public final TextView bodyText;
    public final TextView forwardedText;
    public final View divider;
    public final ConstraintLayout bubbleLayout;
    public final CustomLinkHandlerTextView linkText;
    public final CustomLinkHandlerTextView textView;
    public final TextView forwarded;

    /**
     * The constructor parameter names do not match the field names. bodyTextView becomes bodyText,
     * forwardedTextView becomes forwardedText, threadLayout becomes bubbleLayout, itemTextbox
     * becomes linkText, messageText becomes textView, and the parameter forwardedText becomes the
     * field forwarded.
     */
    protected ForwardedCellBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView authorText, TextView bodyTextView, TextView forwardedTextView, View divider, ConstraintLayout threadLayout, CustomLinkHandlerTextView itemTextbox, CustomLinkHandlerTextView messageText, TextView forwardedText) {
        // localFieldCount sets how many observable slots ViewDataBinding reserves for this
        // binding.
        super(bindingComponent, root, localFieldCount);
        this.authorText = authorText;
        this.bodyText = bodyTextView;
        this.forwardedText = forwardedTextView;
        this.divider = divider;
        this.bubbleLayout = threadLayout;
        this.linkText = itemTextbox;
        this.textView = messageText;
        this.forwarded = forwardedText;
    }

    /**
     * A subclass implementation stores the listener and requests a rebind; null is allowed.
     */
    public abstract void setListener(@Nullable ChatMessageListener listener);

    public abstract void setViewModel(@Nullable ChatMessageViewModel viewModel);

    public abstract void setOwner(boolean isOwner);
}
