/*
 * Base for a group-member row binding: it keeps the avatar and two text views as public fields and
 * leaves the member view model and click target for a subclass to set. The constructor passes the
 * binding component, root and local field count to ViewDataBinding before storing the views.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chatgroup.di.ChatGroupInjector;
import com.evnevik.mvp.chatgroup.members.manage.item.GroupMemberListItemViewModel;
import com.evnevik.util.android.view.AvatarImageView;

public abstract class AbstractMemberBinding extends ViewDataBinding
{

// views
public final AvatarImageView avatar;

public final TextView usernameView;

public final TextView nameView;

// fields
protected GroupMemberListItemViewModel item;

protected ChatGroupInjector listener;

protected AbstractMemberBinding(final DataBindingComponent bindingComponent, final View root, final int localFieldCount,
                                final AvatarImageView avatar, final TextView usernameView, final TextView nameView)
{
  super(bindingComponent, root, localFieldCount);
  this.avatar = avatar;
  this.usernameView = usernameView;
  this.nameView = nameView;
}
}
