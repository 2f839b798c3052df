/*
 * Binds one boolean to the visibility of the layout's only view. setVisible, reached directly or
 * through setVariable, stores the value, sets a dirty bit and requests a rebind. executeBindings
 * then snapshots and clears the flags under the object lock and writes View.GONE or View.VISIBLE.
 * The constructor calls invalidateAll, so the first pass always applies the current value.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Dirty bits: 0x1 visible, 0x2 full rebind. 0x4 and 0x8 only record the branch taken in executeBindings() and
 * are not read afterwards.
 */
public class HorizontalLineBindingImpl extends HorizontalLineBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Holds every bit until the constructor's invalidateAll narrows it, so hasPendingBindings
     * already reports true during construction.
     */
    private long mDirtyFlags = -1L;
    private final View line;

    public HorizontalLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects exactly one tagged view at index 0; there are no included layouts
        // and no views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private HorizontalLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.line = (View) bindings[0];
        // Clears the layout tag that mapBindings used to locate the view.
        this.line.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;

        // 113: visible
        if (113 == variableId) {
            setVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisible(boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean visible = mVisible;
        long visibleFlags = dirtyFlags & 0x3L;
        // 0 is View.VISIBLE and 8 is View.GONE. Example: setVisible(true) sets 0x1, so
        // visibleFlags is 0x1 and the view becomes GONE; setVisible(false) leaves 0, so it is
        // VISIBLE. With the initial false value, the first bind shows the line.
        int visibility = 0;
        if (visibleFlags != 0L) {
            if (visibleFlags != 0L) {
                if (visible) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // The line is hidden while the flag is set.
            if (visible) {
                visibility = 8;
            }
        }
        // The view is written only when the value changed or a full rebind is pending.
        if ((dirtyFlags & 0x3L) != 0) {
            this.line.setVisibility(visibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
