/*
 * Abstract binding for the read indicator layout, exposing its AvatarImageView and two bindable
 * values that subclasses set.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.view.content.StatusIndicator;
import com.evnevik.util.android.view.AvatarImageView;

public abstract class ChatMessageReadIndicatorBinding extends ViewDataBinding {
    @NonNull
    public final AvatarImageView avatarImageView;
    @Bindable
    protected StatusIndicator avatarState;
    @Bindable
    protected Boolean selectedFlag;

    /**
     * Both setters accept null; callers pass a StatusIndicator that may be null and a boxed flag.
     */
    public abstract void setAvatar(@Nullable StatusIndicator indicator);
    public abstract void setSelected(@Nullable Boolean selected);

    protected ChatMessageReadIndicatorBinding(DataBindingComponent cmp, View view, int localFieldCount, AvatarImageView avatarImageView) {
        super(cmp, view, localFieldCount);
        this.avatarImageView = avatarImageView;
    }
}
