/*
 * Declares the settings layout binding, with two bindable variables, a SettingsViewModel and a
 * SettingsListener presenter, and no public view fields. The concrete subclass implements both
 * setters, and the static inflate methods create it from R.layout.view_settings through
 * DataBindingUtil.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;
import com.evnevik.mvp.settings.view.SettingsView;
import com.evnevik.mvp.settings.view.model.SettingsViewModel;

public abstract class SettingsBinding extends ViewDataBinding {
  /**
   * Observed by the subclass, which reads its enabled and visibility values.
   */
  @Bindable
  protected SettingsViewModel mViewModel;

  /**
   * Receives the click callbacks of the title and option views.
   */
  @Bindable
  protected SettingsView.SettingsListener mPresenter;

  protected SettingsBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable SettingsViewModel vm);

  public abstract void setPresenter(@Nullable SettingsView.SettingsListener presenter);

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates using the process-wide default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The root is not attached to a parent; the caller adds it.
    return DataBindingUtil.<SettingsBinding>inflate(inflater, R.layout.view_settings, null, false, component);
  }
}
