/*
 * Holds the presenter, loading, label and checked values that the switch row binding reads when
 * rebinding. Its abstract setters are implemented by a subclass so that each call marks its value
 * dirty.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.widgets.ConnectionChangeListener;

public abstract class SwitchItemBindingBase extends ViewDataBinding {
  protected ConnectionChangeListener presenter;
  /**
   * Primitives default to false until set, so a new row starts not loading and unchecked.
   */
  protected boolean loading;
  protected String label;
  protected boolean checked;

  protected SwitchItemBindingBase(DataBindingComponent bindingComponent, View root,
      int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setPresenter(ConnectionChangeListener presenter);

  public abstract void setLoading(boolean loading);

  public abstract void setLabel(String label);

  public abstract void setChecked(boolean checked);
}
