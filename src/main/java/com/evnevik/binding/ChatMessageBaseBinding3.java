/*
 * Holds what a chat message row binding shares: the selection checkbox, four included layout
 * bindings, and the bindable listener and item that a subclass stores in its setters and applies
 * in its own executeBindings.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.view.ChatMessageListener;
import com.evnevik.mvp.chat.view.message2.IncomingChatMessageViewModel;

public abstract class ChatMessageBaseBinding3 extends ViewDataBinding {

    // views
    @NonNull
    public final CheckBox selectedCheckBox;
    @NonNull
    public final ForwardedCellBindingBase chatBubble;
    @NonNull
    public final BurningIndicatorBinding burningIndicator;
    @NonNull
    public final ChatMessageReadIndicatorBinding readIndicator;
    @NonNull
    public final ChatRowBaseBinding readIndicatorsContainer;


    // data
    @Bindable
    protected ChatMessageListener listener;
    /**
     * Subclass setters assign both data fields directly and set their own dirty bits alongside.
     */
    @Bindable
    protected IncomingChatMessageViewModel item;

    /**
     * Each included binding is attached with setContainedBinding, which links it to this binding
     * as a contained binding; the checkbox is a plain view and is only stored. localFieldCount is
     * passed unchanged to ViewDataBinding.
     */
    protected ChatMessageBaseBinding3(DataBindingComponent dataBindingComponent, View root,
                         int localFieldCount, BurningIndicatorBinding burningIndicator,
                         ForwardedCellBindingBase chatBubble,CheckBox selectedCheckBox,
                         ChatMessageReadIndicatorBinding readIndicator,
                         ChatRowBaseBinding readIndicatorsContainer) {
        super(dataBindingComponent, root, localFieldCount);
        this.burningIndicator = burningIndicator;
        this.setContainedBinding(this.burningIndicator);
        this.chatBubble = chatBubble;
        this.setContainedBinding(this.chatBubble);
        this.selectedCheckBox = selectedCheckBox;
        this.readIndicator = readIndicator;
        this.setContainedBinding(this.readIndicator);
        this.readIndicatorsContainer = readIndicatorsContainer;
        this.setContainedBinding(this.readIndicatorsContainer);
    }
}
