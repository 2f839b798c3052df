/*
 * Abstract holder for the preview row's single FrameLayout and its two bindable variables. A
 * concrete subclass implements both setters and performs the binding pass.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.avatar.MessageClickListener;
import com.evnevik.mvp.chat.attachmentpreview.ImageAttachmentPreviewViewModel;

/**
 * Binding for an image attachment preview in a chat list row
 * (item_chat_list_image_attachment_preview), bound to the preview item and the click listener.
 */
public abstract class ChatMessageDownloadBindingBase extends ViewDataBinding {
    /**
     * Final and assigned once in the constructor, so it refers to the same view for the binding's
     * whole life.
     */
    @NonNull
    public final FrameLayout downloadContainer;

    @Bindable
    protected MessageClickListener listener;

    @Bindable
    protected ImageAttachmentPreviewViewModel item;

    protected ChatMessageDownloadBindingBase(@NonNull DataBindingComponent _bindingComponent,
            @NonNull View _root, int _localFieldCount, FrameLayout downloadContainer) {
        // The local field count sizes the base's observer slots that updateRegistration uses.
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadContainer = downloadContainer;
    }

    public abstract void setPresenter(@Nullable MessageClickListener presenter);

    public abstract void setItem(@Nullable ImageAttachmentPreviewViewModel item);
}
