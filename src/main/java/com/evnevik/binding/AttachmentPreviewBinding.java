/*
 * Abstract binding for the attachment preview layout. It exposes the inflated views (message
 * input, send text and button, container, preview image, file name and size labels) and two
 * included bindings. It declares setters for the preview model and the listener, which concrete
 * subclasses bind into these views. The inflate helpers get the concrete class from the layout
 * through DataBindingUtil.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.upload.attachmentpreview.view.AttachmentPreviewView;
import com.evnevik.mvp.chat.upload.attachmentpreview.viewmodel.AttachmentPreviewModel;
import com.tungsten.app.R;

public abstract class AttachmentPreviewBinding extends ViewDataBinding
{
    public final VisibilityBinding toolbar;
    public final EditText messageInput;
    public final TextView sendText;
    public final ConstraintLayout container;
    public final ImageView previewImage;
    public final Button sendButton;
    public final TextView fileName;
    public final TextView fileSize;
    // variables
    protected AttachmentPreviewModel mViewModel;
    protected AttachmentPreviewView.Listener mItem;
    public final ToolbarBindingBase infoPanel;

    protected AttachmentPreviewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, VisibilityBinding toolbar, EditText messageInput, TextView sendText, ConstraintLayout container, ImageView previewImage, Button sendButton, TextView fileName, TextView fileSize, ToolbarBindingBase infoPanel)
    {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        // Both included bindings are registered as contained, so their rebind requests go through
        // this binding rather than being scheduled separately.
        setContainedBinding(this.toolbar);
        this.messageInput = messageInput;
        this.sendText = sendText;
        this.container = container;
        this.previewImage = previewImage;
        this.sendButton = sendButton;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.infoPanel = infoPanel;
        setContainedBinding(this.infoPanel);
    }

    @NonNull
    public static AttachmentPreviewBinding inflate(LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static AttachmentPreviewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent)
    {
        // The cast relies on the layout producing this binding type. With a null parent and no
        // attachment, the caller adds the root to its container.
        return (AttachmentPreviewBinding) DataBindingUtil.inflate(inflater, R.layout.view_attachment_preview, null, false, bindingComponent);
    }

    public abstract void setViewModel(@Nullable AttachmentPreviewModel viewModel);

    public abstract void setItem(@Nullable AttachmentPreviewView.Listener item);
}
