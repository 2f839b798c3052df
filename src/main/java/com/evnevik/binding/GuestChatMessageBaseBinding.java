/*
 * Abstract base binding for a chat message row. It holds an IncomingStickerViewModel and a
 * ChatMessageListener for subclasses to bind. It also exposes the row's check box and three nested
 * bindings, all handed in by the subclass constructor.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.view.ChatMessageListener;
import com.evnevik.mvp.chat.view.sticker.IncomingStickerViewModel;

public abstract class GuestChatMessageBaseBinding extends ViewDataBinding {

    protected IncomingStickerViewModel guestMessage;

    protected ChatMessageListener presenter;

    public final ChatTextMessageBinding stickerBinding;
    public final CheckBox checkBox;

    public final ChatMessageReadIndicatorBinding readIndicatorBinding;

    public final ChatRowBaseBinding readIndicatorsContainerBinding;

    protected GuestChatMessageBaseBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount,
            ChatTextMessageBinding stickerBinding,
            CheckBox checkBox,
            ChatMessageReadIndicatorBinding readIndicatorBinding,
            ChatRowBaseBinding readIndicatorsContainerBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.stickerBinding = stickerBinding;
        // Registering each nested binding as contained sends its rebind requests through this
        // parent, so nested views are updated during the parent's binding pass. The plain check
        // box is a view, not a binding, and needs no such link.
        setContainedBinding(this.stickerBinding);
        this.checkBox = checkBox;
        this.readIndicatorBinding = readIndicatorBinding;
        setContainedBinding(this.readIndicatorBinding);
        this.readIndicatorsContainerBinding = readIndicatorsContainerBinding;
        setContainedBinding(this.readIndicatorsContainerBinding);
    }
}
