/*
 * Keeps the toolbar view that a subclass binding finds, and passes the remaining setup to
 * ViewDataBinding.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBindingBase extends ViewDataBinding {
  /**
   * Public and final, so callers can reach the toolbar but cannot replace it.
   */
  public final Toolbar toolbar;

  protected ToolbarBindingBase(DataBindingComponent bindingComponent, View root,
      int localFieldCount, Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.toolbar = toolbar;
  }
}
