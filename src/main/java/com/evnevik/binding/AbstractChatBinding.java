/*
 * Holds the views of a chat row layout as public final fields, along with a file-message view
 * model and a chat listener for subclasses to bind. The constructor hands the binding component,
 * root and local field count to ViewDataBinding and then stores each view. It registers the three
 * nested layout bindings as contained bindings, so their rebind requests are routed through this
 * binding.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.view.ChatMessageListener;
import com.evnevik.mvp.chat.view.message.file.DefaultFileMessage;
import com.evnevik.util.android.view.AvatarImageView;

public abstract class AbstractChatBinding extends ViewDataBinding
{

// views
public final BurningIndicatorBinding header;

public final ChatItemBinding avatarLayout;

public final CheckBox checkBox;

public final Guideline startGuideline;

public final Guideline endGuideline;

public final AvatarImageView avatar;

public final View divider;

public final FrameLayout container;

public final ChatRowBaseBinding inputLayout;

// fields
protected DefaultFileMessage viewModel;

/**
 * Chat message listener that, like viewModel, is left for subclasses to set and use.
 */
protected ChatMessageListener listener;

protected AbstractChatBinding(final DataBindingComponent bindingComponent, final View root, final int localFieldCount,
                              final BurningIndicatorBinding header, final ChatItemBinding avatarLayout, final CheckBox checkBox,
                              final Guideline startGuideline, final Guideline endGuideline, final AvatarImageView avatar, final View divider,
                              final FrameLayout container, final ChatRowBaseBinding inputLayout)
{
  // The superclass must be initialised before any view field is stored or any contained binding is
  // registered.
  super(bindingComponent, root, localFieldCount);
  this.header = header;
  setContainedBinding(this.header);
  this.avatarLayout = avatarLayout;
  setContainedBinding(this.avatarLayout);
  this.checkBox = checkBox;
  this.startGuideline = startGuideline;
  this.endGuideline = endGuideline;
  this.avatar = avatar;
  this.divider = divider;
  this.container = container;
  this.inputLayout = inputLayout;
  setContainedBinding(this.inputLayout);
}
}
