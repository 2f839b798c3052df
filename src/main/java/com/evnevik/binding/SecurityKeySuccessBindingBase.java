package com.evnevik.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.v2.securitykey.success.PairSecurityKeyWizardSlideViewModel;

public abstract class SecurityKeySuccessBindingBase extends ViewDataBinding {
  /**
   * Stays null until setSuccess runs.
   */
  protected PairSecurityKeyWizardSlideViewModel successItem;

  protected SecurityKeySuccessBindingBase(DataBindingComponent bindingComponent, View root,
      int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
