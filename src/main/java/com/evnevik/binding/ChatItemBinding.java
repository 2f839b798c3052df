/*
 * Declares the abstract binding for a chat message row. It exposes eight views as public final
 * fields and holds the bound FileMessage, the ChatMessageListener and the showActions flag, which
 * subclasses set through the three abstract setters.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.view.ChatMessageListener;
import com.evnevik.mvp.chat.view.message.file.FileMessage;
import com.evnevik.util.android.view.CustomLinkHandlerTextView;

public abstract class ChatItemBinding extends ViewDataBinding {
    public final AppCompatImageView avatarView;
    public final TextView bodyView;
    public final View divider;
    public final TextView footerView;
    public final CustomLinkHandlerTextView linkTextView;
    public final TextView nameView;
    public final TextView statusView;
    public final TextView timeView;
    protected FileMessage chatItem;
    protected ChatMessageListener chatView;
    protected boolean showActions;

    public abstract void setChatItem(FileMessage fileMessage);

    public abstract void setChatView(ChatMessageListener chatMessageListener);

    public abstract void setShowActions(boolean z);

    /**
     * Views are taken by position: the first four plain TextView parameters map in order to name,
     * time, status and body, followed by the divider and the link view, and the last TextView maps
     * to footer. Callers must keep this order, since swapped TextViews would still compile.
     */
    protected ChatItemBinding(DataBindingComponent dataBindingComponent, View view, int i, AppCompatImageView appCompatImageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, View view2, CustomLinkHandlerTextView customLinkHandlerTextView, TextView textView5) {
        super(dataBindingComponent, view, i);
        this.avatarView = appCompatImageView;
        this.nameView = textView;
        this.timeView = textView2;
        this.statusView = textView3;
        this.bodyView = textView4;
        this.divider = view2;
        this.linkTextView = customLinkHandlerTextView;
        this.footerView = textView5;
    }
}
