/*
 * Declares the bindable profile header: it exposes the toolbar view and keeps the click listener,
 * the keyword profiles and the header model as protected fields. A subclass implements the three
 * nullable setters to store each value and schedule a redraw.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.domain.profile.model3.SimpleProfile;
import com.evnevik.mvp.chat.header.ChatHeaderModel;
import com.evnevik.mvp.chat.view.ChatView;

import java.util.List;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  protected ChatView.ChatViewListener listener;

  protected List<SimpleProfile> keywords;

  protected ChatHeaderModel profile;

  /**
   * The toolbar comes in through the constructor so the final public field is set once and can be
   * read by any holder of the binding.
   */
  protected ProfileHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  public abstract void setProfile(@Nullable ChatHeaderModel profile);

  public abstract void setListener(@Nullable ChatView.ChatViewListener listener);

  public abstract void setKeywords(@Nullable List<SimpleProfile> keywords);
}
