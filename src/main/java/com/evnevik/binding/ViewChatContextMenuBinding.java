/*
 * Declares the binding for the chat context-menu layout. It holds the menu action callbacks and
 * the message model that a subclass binds into view_chat_context_menu. Both inflate helpers create
 * it through DataBindingUtil, with no parent view.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;
import com.evnevik.mvp.chat.contextmenu.dialog.ContextMenuView;
import com.evnevik.mvp.chat.contextmenu.dialog.model.ChatMessageViewModel;

public abstract class ViewChatContextMenuBinding extends ViewDataBinding {
    // variables
    protected ContextMenuView.ChatContextMenuActions mChatMenuViewModel;
    protected ChatMessageViewModel mContextMenuViewModel;
    protected ViewChatContextMenuBinding(DataBindingComponent bindingComponent, View root,
        int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setChatMenuViewModel(ContextMenuView.ChatContextMenuActions chatMenuViewModel);

    public abstract void setContextMenuViewModel(ChatMessageViewModel contextMenuViewModel);

    public static ViewChatContextMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and without attaching, so the caller must place the returned root
     * itself. The cast holds because this layout binds to this class.
     */
    public static ViewChatContextMenuBinding inflate(LayoutInflater inflater,
        DataBindingComponent bindingComponent) {
        return (ViewChatContextMenuBinding) DataBindingUtil.inflate(inflater, R.layout.view_chat_context_menu,
            null, false, bindingComponent);
    }
}
