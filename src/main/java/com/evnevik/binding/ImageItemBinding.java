/*
 * Loads a Sticker item into the image view of a plain frame layout, with no click handling.
 * setItem marks bit 0x1 and invalidateAll marks bit 0x2; executeBindings takes and clears both
 * under the lock and reloads the image when either is set.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.view.contract.Sticker;
import com.evnevik.mvp.common.ImageViewLoadersKt;

public class ImageItemBinding extends ImageItemBaseBinding2 {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private final FrameLayout container;
  private final ImageView image;
  private long dirtyFlags = -1L;

  public ImageItemBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view,
        ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
  }

  private ImageItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // No observable fields are registered (count 0), so onFieldChange always returns false and
    // only setItem or invalidateAll lead to a reload.
    super(bindingComponent, view, 0);
    this.container = (FrameLayout) bindings[0];
    this.container.setTag(null);
    this.image = (ImageView) bindings[1];
    this.image.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (124 == variableId) {
      setItem((Sticker) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(Sticker Item) {
    this.item = Item;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(124);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Snapshot and clear inside the lock, so a setItem racing with this pass leaves its bit for
    // the next one.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Sticker Item = this.item;

    // Example: after setItem the flags are 0x1, and 0x1 & 0x3 is non-zero, so loadSticker runs,
    // even when the item is null.
    if ((dirtyFlags & 0x3L) != 0) {

      ImageViewLoadersKt.loadSticker(this.image, Item);
    }
  }
}
