/*
 * Binds a layout of an app bar wrapping a toolbar, with no variables and no observed fields. Its
 * single binding step runs on the full invalidate from the constructor and calls
 * ToolbarBindings.setBackNavigation with true on the toolbar.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.evnevik.util.animation.ToolbarBindings;

public class ToolbarBinding2 extends BaseSingleViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private final AppBarLayout appBar;
    public final Toolbar toolbar;

    private long mDirtyFlags = -1L;

    public ToolbarBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        // Two slots, found by tag rather than by id: index 0 is the app bar and index 1 the
        // toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ToolbarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0);
        this.appBar = (com.google.android.material.appbar.AppBarLayout) bindings[0];
        this.appBar.setTag(null);
        this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[1];
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Bit 0x1 is the only flag; it is set here and cleared by executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        boolean variableSet = true;
        // Any variable id is reported as set, though nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // This runs only after invalidateAll, so the call happens once per full rebind rather than
        // on every pass.
        if ((dirtyFlags & 0x1L) != 0)
        {
            ToolbarBindings.setBackNavigation(this.toolbar, true);
        }
    }
}
