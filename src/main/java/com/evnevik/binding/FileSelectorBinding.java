/*
 * Abstract binding for the file selector layout. It exposes the title text view, holds the
 * presenter that an implementation stores through setPresenter, and offers static inflate methods
 * for the view_file_selector layout.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;
import com.evnevik.mvp.filepicker.FileSelectorView;

public abstract class FileSelectorBinding extends ViewDataBinding {

  /**
   * Set only through the abstract setPresenter, so subclasses control when a rebind follows.
   */
  protected FileSelectorView.ActionListener mPresenter;
  public final TextView title;

  protected FileSelectorBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }
  public static FileSelectorBinding inflate(LayoutInflater inflater) {
    // Delegates to the two-argument form with the app-wide default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FileSelectorBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates detached with no parent view; the caller attaches the root view itself.
    return (FileSelectorBinding)DataBindingUtil.inflate(inflater, R.layout.view_file_selector, null, false, bindingComponent);
  }
  public abstract void setPresenter(FileSelectorView.ActionListener presenter);
}
