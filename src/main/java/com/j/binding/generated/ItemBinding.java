/*
 * Data-binding class for a layout with one bound root view and two untyped variables, item and
 * handler. The constructor maps the root view, clears its tag, tags the root and marks all flags
 * dirty so that a rebind is requested. setVariable routes incoming ids to the two setters.
 * executeBindings only takes and clears the pending flags under the lock.
 */
package com.j.binding.generated;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemBinding extends ViewDataBinding {
  
  private static final ViewDataBinding.IncludedLayouts includes =
      null;
  private static final SparseIntArray viewsWithIds = null;
  // views
  private final android.view.View container;
  private Object item;
  private Object handler;
  /**
   * Starts nonzero, so hasPendingBindings reports pending work before the first rebind. It is
   * guarded by this object's monitor.
   */
  private long dirtyFlags = -1L;

  public ItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // The count of 1 has mapBindings collect a single view, the root at index 0, with no includes
    // and no id table.
    final Object[] bindings = mapBindings(bindingComponent, root, 1, includes, viewsWithIds);
    this.container = (android.view.View) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Any other id leaves both fields untouched and returns false, telling the caller that the
    // variable is not part of this layout.
    if (2 == variableId) {
      setItem(variable);
    }
    else if (1 == variableId) {
      setHandler(variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(Object Item) {
    this.item = Item;
  }
  public void setHandler(Object Handler) {
    this.handler = Handler;
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The copy and the reset happen in one synchronized block, so an invalidateAll on another
      // thread is seen either before the read or after the reset.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }



}
