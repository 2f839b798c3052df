/*
 * Abstract base for a generated image-message row binding. It holds the row's views and three
 * included child bindings, and declares setters for a listener and an ErrorOutgoingMessage model
 * that concrete subclasses implement. The subclass locates the views and passes them into the
 * constructor, which links the included bindings as children.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.view.ChatMessageListener;
import com.evnevik.mvp.chat.view.message.model.ErrorOutgoingMessage;

public abstract class ChatImageMessageBaseBinding extends ViewDataBinding {

    // views
    public final BurningIndicatorBinding avatarInfo;
    public final MessageItemBinding actionInfo;
    public final CheckBox selectCheckBox;
    public final View imageOverlay;
    public final FrameLayout imageContainer;
    public final ChatRowBaseBinding imageState;
    // variables
    @Nullable
    protected ChatMessageListener listener;
    @Nullable
    protected ErrorOutgoingMessage viewModel;

    /**
     * Only the three included bindings go to setContainedBinding, so their rebind requests are
     * routed through this binding. The checkbox, overlay and container are plain views and need no
     * such link.
     */
    protected ChatImageMessageBaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount, @NonNull BurningIndicatorBinding avatarInfo, @NonNull MessageItemBinding actionInfo, @NonNull CheckBox selectCheckBox, @NonNull View imageOverlay, @NonNull FrameLayout imageContainer, @NonNull ChatRowBaseBinding imageState) {
        super(bindingComponent, root, localFieldCount);
        // initialize variables
        this.avatarInfo = avatarInfo;
        setContainedBinding(this.avatarInfo);
        this.actionInfo = actionInfo;
        setContainedBinding(this.actionInfo);
        this.selectCheckBox = selectCheckBox;
        this.imageOverlay = imageOverlay;
        this.imageContainer = imageContainer;
        this.imageState = imageState;
        setContainedBinding(this.imageState);
    }

    public abstract void setListener(@Nullable ChatMessageListener listener);

    public abstract void setViewModel(@Nullable ErrorOutgoingMessage model);

}
