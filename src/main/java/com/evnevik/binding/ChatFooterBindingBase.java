/*
 * Abstract base for the data binding of a footer layout. It exposes the footer's FrameLayout as a
 * public view and holds an image attachment preview model and a click listener as variables for
 * subclasses to set and bind.
 */
package com.evnevik.binding;

import android.view.View;

import com.evnevik.mvp.avatar.MessageClickListener;
import com.evnevik.mvp.chat.attachmentpreview.ImageAttachmentPreviewViewModel;

@SuppressWarnings("deprecation")
public abstract class ChatFooterBindingBase extends androidx.databinding.ViewDataBinding {

    // views
    public final android.widget.FrameLayout footerContainer;
    // variables
    protected ImageAttachmentPreviewViewModel mChatFooterViewModel;
    protected MessageClickListener mChatItemPresenter;
    /**
    * This constructor should be called from subclasses only.
    */
    protected ChatFooterBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout footerContainer
        ) {
        // The local field count tells ViewDataBinding how many observable slots subclasses may
        // register through updateRegistration.
        super(bindingComponent, root, localFieldCount);
        this.footerContainer = footerContainer;
    }
}
