/*
 * Dashboard binding for the ConstraintLayout variant of the layout. It maps seven slots into the
 * fields of DashboardBinding: the drawer layout is the root, and an inner ConstraintLayout hosts
 * the toolbar. Its own dirty flags only record invalidations and child changes, and
 * executeBindings simply runs the toolbar and drawer bindings, because this layout binds no
 * variables of its own.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import com.tungsten.app.R;
import com.evnevik.mvp.widgets.InternetConnectionStatusView;

public class DashboardConstraintBinding extends DashboardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: the root, slot 0, includes the drawer content as slot 3, and slot 1
        // includes the toolbar as slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0
                , new String[]{"drawer_content"}
                        , new int[]{3}
                        , new int[]{R.layout.drawer_content});
        sIncludes.setIncludes(1
                , new String[]{"toolbar_dashboard"}
                        , new int[]{2}
                        , new int[]{R.layout.toolbar_dashboard});
        // These three views have no binding tags, so they are found by resource id and placed in
        // slots 4, 5 and 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_container, 4);
        sViewsWithIds.put(R.id.secondary_container, 5);
        sViewsWithIds.put(R.id.internet_connection_status, 6);
    }

    private final ConstraintLayout mboundView01;

    public DashboardConstraintBinding(DataBindingComponent bindingComponent,
                                      View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DashboardConstraintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are declared, and onFieldChange treats them as the drawer (0) and the
        // toolbar (1).
        super(bindingComponent, root, 2
                , (FrameLayout) bindings[4]
                , (DrawerLayout) bindings[0]
                , (DrawerBinding) bindings[3]
                , (InternetConnectionStatusView) bindings[6]
                , (FrameLayout) bindings[5]
                , (ToolbarBinding) bindings[2]
        );
        // Only the tagged views get their tags cleared; views found by id keep theirs.
        this.drawerLayout.setTag(null);
        this.mboundView01 = (ConstraintLayout) bindings[1];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all pending bits with 0x4 and invalidates both children, so each of them
            // rebinds fully on the next pass.
            mDirtyFlags = 0x4L;
        }
        toolbarDashboard.invalidateAll();
        drawerContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The dashboard has pending work if its own flags are set or if either child still has
        // pending bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarDashboard.hasPendingBindings()) {
            return true;
        }
        if (drawerContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any variable id without storing anything, because this layout declares
        // no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed on to both included bindings.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarDashboard.setLifecycleOwner(lifecycleOwner);
        drawerContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDrawerContent((DrawerBinding) object, fieldId);
            case 1 :
                return onChangeToolbarDashboard((ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrawerContent(DrawerBinding DrawerContent, int fieldId) {
        // Field id 0 means the drawer binding reported a full change, which is recorded as bit
        // 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarDashboard(ToolbarBinding ToolbarDashboard, int fieldId) {
        // Field id 0 means the toolbar binding reported a full change, which is recorded as bit
        // 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are cleared under the lock; no bit selects any work here, so every pass runs
        // both children.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarDashboard);
        executeBindingsOn(drawerContent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
