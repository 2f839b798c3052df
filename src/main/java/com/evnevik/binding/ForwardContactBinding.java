/*
 * Abstract binding for a forward contact row that exposes the avatar, title and subtitle views and
 * holds the contact view model and the chooser listener; the subclass passes the views in through
 * the constructor and fills both fields.
 */
package com.evnevik.binding;

import android.view.View;

abstract public class ForwardContactBinding extends androidx.databinding.ViewDataBinding {
    public final com.evnevik.util.android.view.AvatarImageView avatar;
    public final android.widget.TextView title;
    public final android.widget.TextView subtitle;

    protected com.evnevik.mvp.contacts.item.SubtitledContactViewModel contact;
    protected com.evnevik.mvp.chat.forward.choose.view.ChooseView.ChooseListener chooser;



    protected ForwardContactBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.evnevik.util.android.view.AvatarImageView avatar
        , android.widget.TextView title
        , android.widget.TextView subtitle
        ) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.title = title;
        this.subtitle = subtitle;
    }
}
