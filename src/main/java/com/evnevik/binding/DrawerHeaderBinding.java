/*
 * Abstract binding for the drawer header that exposes eight views as public final fields. It holds
 * three variables, an avatar item, a profile section and a presenter, which a subclass applies to
 * the views. The drawer binding sets these variables during its own executeBindings and then runs
 * this binding's pending work straight after.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.dashboard.view.DrawerEvents;
import com.evnevik.mvp.dashboard.conversation.ConversationItem;
import com.evnevik.mvp.dashboard.conversation.ConversationSection;

public abstract class DrawerHeaderBinding extends ViewDataBinding {

    protected DrawerHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, com.evnevik.mvp.widgets.TimeoutableImageView avatarView, android.widget.ImageButton menuButton, android.widget.LinearLayout actionContainer, android.widget.ImageView badgeView, com.evnevik.util.android.view.AvatarImageView avatar, android.widget.TextView nameText, android.widget.TextView subtitleText, android.widget.TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.menuButton = menuButton;
        this.actionContainer = actionContainer;
        this.badgeView = badgeView;
        this.avatar = avatar;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
    }

    /**
     * The drawer passes its profile's header item here, or null when it has no profile. It
     * re-sends the item whenever that item or the profile changes.
     */
    public abstract void setAvatarItem(ConversationItem AvatarItem);


    /**
     * The drawer passes its own profile section here each time that section is set or reports a
     * change.
     */
    public abstract void setProfile(ConversationSection Profile);


    /**
     * The drawer passes the presenter it holds, the same one it gives the add-profile item and the
     * profile list.
     */
    public abstract void setPresenter(DrawerEvents Presenter);


    public final com.evnevik.mvp.widgets.TimeoutableImageView avatarView;
    public final android.widget.ImageButton menuButton;
    public final android.widget.LinearLayout actionContainer;
    public final android.widget.ImageView badgeView;
    public final com.evnevik.util.android.view.AvatarImageView avatar;
    public final android.widget.TextView nameText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView statusText;

    protected ConversationItem avatarItem;
    protected ConversationSection profile;
    protected DrawerEvents presenter;
}
