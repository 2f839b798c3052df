/*
 * Declares the binding for one contact row on the forward-choose screen. The subclass passes in
 * the avatar, name and handle views, which stay fixed, and the listener and the contact model live
 * in the two protected fields.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ForwardChooseItemBinding extends ViewDataBinding {
    protected ForwardChooseItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.evnevik.util.android.view.AvatarImageView avatar
        , android.widget.TextView name
        , android.widget.TextView handle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mAvatar = avatar;
        this.mName = name;
        this.mHandle = handle;
    }
    public final com.evnevik.util.android.view.AvatarImageView mAvatar;
    public final android.widget.TextView mName;
    public final android.widget.TextView mHandle;
    /**
     * Set by the subclass's setPresenter and read on each click.
     */
    protected com.evnevik.mvp.chat.forward.choose.view.ChooseView.ChooseListener mPresenter;
    protected com.evnevik.mvp.contacts.item.SubtitledContactViewModel mContact;
}
