/*
 * Binds a layout made of an app bar wrapping a toolbar and has no bound variables. The toolbar
 * reaches the ToolbarBinding base from slot 1 of the bindings array, and the app bar is kept
 * privately from slot 0. executeBindings only takes and clears the dirty flags, so the views stay
 * as they were inflated.
 */
package com.evnevik.binding;

import android.view.View;

public class ToolbarAppBarAltBinding extends ToolbarBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 1 is the index the private constructor casts to Toolbar for the base class.
        sViewsWithIds.put(com.tungsten.app.R.id.toolbar, 1);
    }

    // views
    private final com.google.android.material.appbar.AppBarLayout appBar;
    private long dirtyFlags = 0xffffffffffffffffL;

    public ToolbarAppBarAltBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots are requested: the app bar at 0 and the toolbar at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ToolbarAppBarAltBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        this.appBar = (com.google.android.material.appbar.AppBarLayout) bindings[0];
        this.appBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag here; it keeps hasPendingBindings true until the next
            // executeBindings pass clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is the entire pass, because no view depends on any
        // value.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
