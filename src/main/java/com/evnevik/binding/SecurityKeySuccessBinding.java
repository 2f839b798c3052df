/*
 * Fills an icon, a title and a subtitle from the resource ids of a
 * PairSecurityKeyWizardSlideViewModel. setSuccess stores the model and marks bit 1.
 * executeBindings reads all three ids and applies them together whenever that bit or the
 * full-invalidate bit 2 is set.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.v2.securitykey.success.PairSecurityKeyWizardSlideViewModel;

public class SecurityKeySuccessBinding extends SecurityKeySuccessBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private final LinearLayout container;
  private final ImageView icon;
  private final TextView subtitleText;
  private final TextView titleText;
  private long mDirtyFlags = -1L;

  public SecurityKeySuccessBinding(DataBindingComponent bindingComponent, View root) {
    // Four tagged slots: 0 is the container, 1 the icon, 2 the title and 3 the subtitle; no view
    // is looked up by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SecurityKeySuccessBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.icon = (ImageView) bindings[1];
    this.icon.setTag(null);
    this.titleText = (TextView) bindings[2];
    this.titleText.setTag(null);
    this.subtitleText = (TextView) bindings[3];
    this.subtitleText.setTag(null);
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
    // Id 83 is the only accepted variable; any other id returns false and leaves the model
    // untouched.
    if (83 == variableId) {
      this.setSuccess((PairSecurityKeyWizardSlideViewModel) variable);
    } else {
      variableSet = false;
    }

    return variableSet;
  }

  public void setSuccess(PairSecurityKeyWizardSlideViewModel success) {
    this.successItem = success;
    synchronized (this) {
      this.mDirtyFlags |= 1L;
    }
    this.notifyPropertyChanged(83);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    PairSecurityKeyWizardSlideViewModel successItem = this.successItem;
    // The ids stay 0 when the model is null, and the branches below treat 0 as no resource.
    int titleRes = 0;
    int descriptionRes = 0;
    int imageRes = 0;
    // Mask 3 is bit 1 for a new model or bit 2 for full invalidation. All three views are updated
    // together, so a model that changes only its title still resets the icon.
    long dirtyFlagsSuccess = dirtyFlags & ((long) 3);
    if (dirtyFlagsSuccess != 0L) {
      if (successItem != null) {
        titleRes = successItem.getTitleRes();
        descriptionRes = successItem.getDescriptionRes();
        imageRes = successItem.getImageRes();
      }
    }

    if (dirtyFlagsSuccess != 0L) {
      this.icon.setImageResource(imageRes);
      // The zero check is needed because setText(int) resolves the id through Resources, and 0 is
      // never a valid id; null clears the text instead. Example: titleRes 0 with descriptionRes
      // set empties the title but shows the subtitle.
      if (titleRes != 0) {
        this.titleText.setText(titleRes);
      } else {
        this.titleText.setText(null);
      }
      if (descriptionRes != 0) {
        this.subtitleText.setText(descriptionRes);
      } else {
        this.subtitleText.setText(null);
      }
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
