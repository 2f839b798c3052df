/*
 * Binds a single FrameLayout that has no variables and no observed fields, so each pass does
 * nothing but clear the dirty bits. invalidateAll sets bit 0x1 and requests a rebind;
 * hasPendingBindings then reports true until executeBindings takes the bits under the lock and
 * resets them to zero.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class FrameBinding extends ViewBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = null;
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout frameView;

    public FrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings finds the one bound view, the root frame, in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private FrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.frameView = (android.widget.FrameLayout) bindings[0];
        this.frameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is registered, so no change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
