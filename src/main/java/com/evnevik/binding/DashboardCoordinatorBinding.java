/*
 * Dashboard binding for the CoordinatorLayout variant of the layout. It maps seven slots into the
 * fields of DashboardBinding: a CoordinatorLayout is the root, a DrawerLayout sits in slot 1 and
 * an inner LinearLayout hosts the toolbar. This layout has no connection status view, so that
 * field is set to null. executeBindings only runs the toolbar and drawer child bindings.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import com.tungsten.app.R;

public class DashboardCoordinatorBinding extends DashboardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1, the drawer layout, includes the drawer content as slot 4, and slot 2, the inner
        // LinearLayout, includes the toolbar as slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1
                , new String[]{"drawer_content"}
                        , new int[]{4}
                        , new int[]{R.layout.drawer_content});
        sIncludes.setIncludes(2
                , new String[]{"toolbar_dashboard"}
                        , new int[]{3}
                        , new int[]{R.layout.toolbar_dashboard});
        // The two containers are found by resource id and placed in slots 5 and 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_container, 5);
        sViewsWithIds.put(R.id.secondary_container, 6);
    }

    private final CoordinatorLayout mboundView0;
    private final LinearLayout mboundView03;

    public DashboardCoordinatorBinding(DataBindingComponent bindingComponent,
                                       View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DashboardCoordinatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing null for internetConnectionStatus means that field of DashboardBinding is null
        // for this variant.
        super(bindingComponent, root, 2
                , (FrameLayout) bindings[5]
                , (DrawerLayout) bindings[1]
                , (DrawerBinding) bindings[4]
                , null
                , (FrameLayout) bindings[6]
                , (ToolbarBinding) bindings[3]
        );
        // Clears the mapping tags on the tagged views; the containers found by id are left
        // untouched.
        this.drawerLayout.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView03 = (LinearLayout) bindings[2];
        this.mboundView03.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 stands for a full invalidate, and both child bindings are invalidated with it.
            mDirtyFlags = 0x4L;
        }
        toolbarDashboard.invalidateAll();
        drawerContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this binding's flags are set or if either child has not yet
        // executed.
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
        // Every variable id is reported as set, although no variable is stored.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Lifecycle owner changes are passed on to both children.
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
        // A full change reported by the drawer binding is recorded as bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarDashboard(ToolbarBinding ToolbarDashboard, int fieldId) {
        // A full change reported by the toolbar binding is recorded as bit 0x2.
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
        // The flags are cleared without being tested; each pass simply executes both children.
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
