/*
 * Binds an app bar layout that holds a toolbar. It declares no layout variables, so its only work
 * is wiring up views. The constructor maps two views from the tree and hands the toolbar to
 * ToolbarBindingBase. It then calls invalidateAll, which schedules one executeBindings pass that
 * only clears the pending flag.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.tungsten.app.R;

public class AppBarBinding extends ToolbarBindingBase {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final AppBarLayout appBar;
    private long mDirtyFlags = -1L;

    public AppBarBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 receives the tagged app bar and slot 1 receives the toolbar, which is looked up
        // by its id through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
    }

    private AppBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Toolbar) bindings[1]);
        this.appBar = (AppBarLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.appBar.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag used here, so hasPendingBindings stays true until
            // executeBindings resets the flags to zero.
            mDirtyFlags = (long) 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
