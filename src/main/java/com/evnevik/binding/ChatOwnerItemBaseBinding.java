package com.evnevik.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.view.ChatMessageListener;
import com.evnevik.mvp.chat.view.message.model.ErrorOutgoingMessage;

/**
 * Base for the owner-side image row wrapper: the listener and the ErrorOutgoingMessage model it
 * forwards to the included image row.
 */
public abstract class ChatOwnerItemBaseBinding extends ViewDataBinding {

    // variables
    @Nullable
    protected ChatMessageListener listener;
    @Nullable
    protected ErrorOutgoingMessage viewModel;

    protected ChatOwnerItemBaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
