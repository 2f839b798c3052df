/*
 * Shared base for a data binding: the subclass fills the protected item and listener when they are
 * set, and reads them when binding or handling a click. The container view is fixed at
 * construction.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.avatar.MessageClickListener;
import com.evnevik.mvp.chat.attachmentpreview.VideoAttachmentPreviewViewModel;

public abstract class ChatItemBindingBase extends ViewDataBinding {

    protected VideoAttachmentPreviewViewModel item;
    protected MessageClickListener listener;
    public final FrameLayout container;

    protected ChatItemBindingBase(DataBindingComponent partnerDataBindingComponent, View root, int partnerLocalFieldCount, FrameLayout container) {
        super(partnerDataBindingComponent, root, partnerLocalFieldCount);
        this.container = container;
    }

}
