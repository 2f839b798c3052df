/*
 * Binds one boolean, mVisible, to the visibility of a LinearLayout holding two included
 * horizontal-line layouts. setVisible stores the flag and sets bit 0x1, while invalidateAll sets
 * 0x2 and also invalidates both children. executeBindings rewrites the root's visibility when
 * either bit is set, then runs each child's pending bindings.
 */
package com.evnevik.binding;

import android.view.View;

import com.tungsten.app.R;

public class HorizontalLineDividerBinding extends com.evnevik.binding.AltVisibilityBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final com.evnevik.binding.HorizontalLineBinding mLineTop;
    private final android.widget.LinearLayout mRoot;
    private final com.evnevik.binding.HorizontalLineBinding mLineBottom;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // Both includes use widget_horizontal_line and land at indices 1 and 2 of the three-entry
        // bindings array; the root is at index 0.
        sIncludes.setIncludes(0, new String[]{"widget_horizontal_line", "widget_horizontal_line"}, new int[]{1, 2}, new int[]{R.layout.widget_horizontal_line, R.layout.widget_horizontal_line});
        sViewsWithIds = null;
    }

    public HorizontalLineDividerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HorizontalLineDividerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots means nothing here is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        this.mLineTop = (com.evnevik.binding.HorizontalLineBinding) bindings[1];
        setContainedBinding(this.mLineTop);
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mLineBottom = (com.evnevik.binding.HorizontalLineBinding) bindings[2];
        setContainedBinding(this.mLineBottom);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Children are invalidated along with this binding so a full rebind also redraws both
        // lines.
        mLineTop.invalidateAll();
        mLineBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included line counts as pending for this binding.
        if (mLineTop.hasPendingBindings()) {
            return true;
        }
        if (mLineBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (154 == variableId) {
            // The cast unboxes to boolean, so the value must be a non-null Boolean: null throws
            // NullPointerException and another type throws ClassCastException.
            setVisible((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVisible(boolean Visible) {
        // mVisible is not declared here; it comes from AltVisibilityBinding.
        this.mVisible = Visible;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(154);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both included bindings receive the same lifecycle owner as this one.
        mLineTop.setLifecycleOwner(lifecycleOwner);
        mLineBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean visible = this.mVisible;
        int visibilityRoot = 0;

        // Mask 0x3 combines setVisible's 0x1 and invalidateAll's 0x2, so the root's visibility is
        // recomputed after either. For example, setVisible(true) leaves 0x1 set and the root ends
        // up GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if (visible) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // the root is hidden while the flag is set
            visibilityRoot = visible ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mRoot.setVisibility(visibilityRoot);
        }
        // Children run after the root update, so their own dirty bits are flushed in the same
        // pass.
        executeBindingsOn(mLineTop);
        executeBindingsOn(mLineBottom);
    }
}
