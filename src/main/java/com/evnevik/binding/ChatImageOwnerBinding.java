/*
 * Binds a frame that wraps one included image-message binding and passes its listener and
 * ErrorOutgoingMessage model down to it. Setters and model-change callbacks set dirty bits and
 * request a rebind. executeBindings takes and clears the bits under the lock, forwards only the
 * changed values, then runs the included binding. invalidateAll and setLifecycleOwner are passed
 * on to the included binding, and hasPendingBindings also reports its pending work.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.tungsten.app.R;
import com.evnevik.mvp.chat.view.ChatMessageListener;
import com.evnevik.mvp.chat.view.message.model.ErrorOutgoingMessage;

/**
 * Wraps the included owner image message layout in a frame and forwards its own listener and model
 * to it unchanged (item_chat_image_message_owner_vertical).
 */
public class ChatImageOwnerBinding extends ChatOwnerItemBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final FrameLayout container;
    @NonNull
    private final ChatImageMessageBaseBinding contentBinding;
    // status
    // dirty bits: 0x1 view model, 0x2 listener, 0x4 full rebind
    private long dirtyFlags = -1L;

    static {
        sIncludes = new IncludedLayouts(2);
        // Slot 1 holds the include. The constructor casts it to ChatImageMessageBaseBinding, so the
        // included layout must produce that type.
        sIncludes.setIncludes(0, new String[]{"item_chat_image_message_owner"}, new int[]{1}, new int[]{R.layout.item_chat_image_message_owner});
        sViewsWithIds = null;
    }

    public ChatImageOwnerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array from the root: slot 0 holds the frame and slot 1 the
        // included binding, which the private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ChatImageOwnerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // A local field count of 1 matches the single observed object, the view model, registered
        // in slot 0.
        super(bindingComponent, root, 1);
        // initialize components
        this.contentBinding = (ChatImageMessageBaseBinding) bindings[1];
        setContainedBinding(this.contentBinding);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // invalidate the views
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only bit 0x4 is enough because both masks in executeBindings, 0x5 and 0x6,
            // include it, so the next pass forwards the model and the listener.
            dirtyFlags = 4;
        }
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // There is still work to do if this binding or the included one has dirty bits.
        return contentBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 2 and 65 are the only variables here; any other id returns false and sets nothing.
        switch (variableId) {
            case 2:
                setListener((ChatMessageListener) variable);
                return true;
            case 65:
                setViewModel((ErrorOutgoingMessage) variable);
                return true;
            default:
                return false;
        }
    }

    public void setListener(@Nullable ChatMessageListener listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ErrorOutgoingMessage viewModel) {
        // Observing the model in slot 0 routes its change notifications to onFieldChange case 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        this.contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ErrorOutgoingMessage) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ErrorOutgoingMessage viewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the model dirty; any other field id returns false and leaves
            // the flags unchanged.
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        // Copying and clearing under the lock means a setter called during the pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // new values
        ChatMessageListener callbackOne = listener;
        ErrorOutgoingMessage vm = viewModel;
        // For example, after setListener alone the flags are 0x2: 0x2 & 0x5 is 0, so the model is
        // not sent again, while 0x2 & 0x6 is 0x2, so the listener is.
        if ((dirtyFlags & 0x5L) != 0) {

            this.contentBinding.setViewModel(vm);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.contentBinding.setListener(callbackOne);
        }
        // Runs the included binding's pending work in this same pass, after it has received the
        // new values.
        executeBindingsOn(this.contentBinding);
    }

}
