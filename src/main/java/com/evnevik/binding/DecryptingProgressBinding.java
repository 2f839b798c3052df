/*
 * Drives the hex progress view of a decrypting indicator from an int progress value. setProgress
 * records the value and a dirty bit, then requests a rebind. executeBindings copies the value into
 * hexProgress whenever that bit or the full-invalidate bit is set. The indicator label is held but
 * never bound.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;
import com.evnevik.mvp.widgets.GradientHexProgressView;

public class DecryptingProgressBinding extends DecryptingProgressBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  private final ConstraintLayout rootLayout;
  private long mDirtyFlags = -1L;

  public DecryptingProgressBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: 0 is the root layout, 1 is the tagged progress view and 2 is the label, found
    // by its id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.decrypting_indicator_label, 2);
  }

  private DecryptingProgressBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (GradientHexProgressView) bindings[1],
        (TextView) bindings[2]);
    this.hexProgress.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 2L;
    }
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.mDirtyFlags != 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (75 == variableId) {
      // The value must be a non-null Integer, since unboxing null here throws a
      // NullPointerException.
      this.setProgress((Integer) variable);
    } else {
      variableSet = false;
    }

    return variableSet;
  }

  @Override
  public void setProgress(int progress) {
    this.progress = progress;
    synchronized (this) {
      this.mDirtyFlags |= 1L;
    }
    this.notifyPropertyChanged(75);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    int progress = this.progress;
    // Mask 3 covers bit 1 for a new progress value and bit 2 for full invalidation. Before any
    // setProgress call the field is 0, so the first pass shows 0.
    long dirtyFlagsProgress = dirtyFlags & ((long) 3);
    if (dirtyFlagsProgress != 0L) {
      this.hexProgress.setProgress(progress);
    }

  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
