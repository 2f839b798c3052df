/*
 * Holds the progress view and label shared by the decrypting indicator binding, plus the progress
 * value that subclasses bind through setProgress.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.widgets.GradientHexProgressView;

public abstract class DecryptingProgressBindingBase extends ViewDataBinding {
  public final GradientHexProgressView hexProgress;
  public final TextView decryptingIndicatorLabel;
  /**
   * Stays 0 until setProgress is called, and subclasses read it when rebinding.
   */
  protected int progress;

  protected DecryptingProgressBindingBase(DataBindingComponent bindingComponent, View root,
      int localFieldCount, GradientHexProgressView hexProgress, TextView decryptingIndicatorLabel) {
    super(bindingComponent, root, localFieldCount);
    this.hexProgress = hexProgress;
    this.decryptingIndicatorLabel = decryptingIndicatorLabel;
  }

  public abstract void setProgress(int progress);
}
