/*
 * Abstract base for the file attachment preview binding. It exposes three TextViews that the
 * subclass supplies and holds the file attachment preview model and the click listener, which
 * ChatMessageBinding2 sets, observes and passes on when clicked.
 */
package com.evnevik.binding;

import android.view.View;

import com.evnevik.mvp.avatar.MessageClickListener;
import com.evnevik.mvp.chat.attachmentpreview.FileAttachmentPreviewViewModel;

@SuppressWarnings("deprecation")
public abstract class ChatMessageBindingBase extends androidx.databinding.ViewDataBinding {

    public final android.widget.TextView titleView;
    public final android.widget.TextView timeView;
    public final android.widget.TextView statusView;
    // variables
    protected FileAttachmentPreviewViewModel mChatMessageViewModel;
    protected MessageClickListener mChatItemPresenter;
    /**
    * This constructor should be called from subclasses only.
    */
    protected ChatMessageBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleView
        , android.widget.TextView timeView
        , android.widget.TextView statusView
        ) {
        // localFieldCount sets how many observable slots the subclass can register;
        // ChatMessageBinding2 passes 1.
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.timeView = timeView;
        this.statusView = statusView;
    }
}
