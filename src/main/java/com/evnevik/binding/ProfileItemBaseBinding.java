/*
 * Abstract binding for a profile list item. It exposes its content layout, avatar, chevron and
 * three text views as public final fields so callers can reach them directly. It also holds a
 * conversation row and a drawer events handler, the same two values BaseDashboardItemBinding
 * keeps, for subclasses to set and bind. The constructor passes the observed-field count to the
 * base and stores each view as given.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.dashboard.view.DrawerEvents;
import com.evnevik.mvp.dashboard.conversation.ConversationRow;
import com.evnevik.util.android.view.AvatarImageView;

public abstract class ProfileItemBaseBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;
    public final AvatarImageView avatarImage;
    public final ImageView chevronIcon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    protected ConversationRow avatarItem;
    protected DrawerEvents drawerItem;


    protected ProfileItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout contentLayout
        , AvatarImageView avatarImage
        , ImageView chevronIcon
        , TextView titleText
        , TextView subtitleText
        , TextView valueText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.chevronIcon = chevronIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }
}
