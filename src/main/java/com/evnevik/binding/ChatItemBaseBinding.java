/*
 * Abstract binding base that only holds the listener and DefaultOutgoingMessage model fields,
 * which subclasses write from their setters.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.view.ChatMessageListener;
import com.evnevik.mvp.chat.view.message.model.DefaultOutgoingMessage;

public abstract class ChatItemBaseBinding extends ViewDataBinding {

    // variables
    @Nullable
    protected ChatMessageListener listener;
    @Nullable
    protected DefaultOutgoingMessage viewModel;

    /**
     * localFieldCount is the number of observable slots the subclass registers.
     */
    protected ChatItemBaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
