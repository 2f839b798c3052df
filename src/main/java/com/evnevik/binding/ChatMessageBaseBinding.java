/*
 * Abstract base for a generated chat-message row binding. It holds the row's views, four included
 * child bindings and the listener and DefaultOutgoingMessage variables. A concrete subclass
 * locates the views, passes them to the constructor and implements both setters. The image-message
 * wrapper binding calls these setters to forward its own variables.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.view.ChatMessageListener;
import com.evnevik.mvp.chat.view.message.model.DefaultOutgoingMessage;
import com.evnevik.util.android.view.AvatarImageView;

public abstract class ChatMessageBaseBinding extends ViewDataBinding {

    // views
    public final BurningIndicatorBinding avatarInfo;
    public final MessageItemBinding actionInfo;
    public final CheckBox selectCheckBox;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final ChatMessageReadIndicatorBinding readIndicators;
    public final AvatarImageView avatarImage;
    public final View bubbleView;
    public final ChatRowBaseBinding burningIndicator;
    // variables
    @Nullable
    protected ChatMessageListener listener;
    @Nullable
    protected DefaultOutgoingMessage viewModel;

    /**
     * The four included bindings go to setContainedBinding so their rebind requests run through
     * this binding. The checkbox, guidelines, avatar image and bubble view are plain views.
     */
    protected ChatMessageBaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount, @NonNull BurningIndicatorBinding avatarInfo, @NonNull MessageItemBinding actionInfo, @NonNull CheckBox selectCheckBox, @NonNull Guideline startGuideline, @NonNull Guideline endGuideline, @NonNull ChatMessageReadIndicatorBinding readIndicators, @NonNull AvatarImageView avatarImage, @NonNull View bubbleView, @NonNull ChatRowBaseBinding burningIndicator) {
        super(bindingComponent, root, localFieldCount);
        // initialize variables
        this.avatarInfo = avatarInfo;
        setContainedBinding(this.avatarInfo);
        this.actionInfo = actionInfo;
        setContainedBinding(this.actionInfo);
        this.selectCheckBox = selectCheckBox;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.readIndicators = readIndicators;
        setContainedBinding(this.readIndicators);
        this.avatarImage = avatarImage;
        this.bubbleView = bubbleView;
        this.burningIndicator = burningIndicator;
        setContainedBinding(this.burningIndicator);
    }

    /**
     * Called by containing bindings such as the image-message wrapper, which passes along its own
     * listener.
     */
    public abstract void setListener(@Nullable ChatMessageListener listener);

    /**
     * A null model is allowed; ChatMessageGuestBinding then leaves its computed values at their
     * declared defaults.
     */
    public abstract void setViewModel(@Nullable DefaultOutgoingMessage model);

}
