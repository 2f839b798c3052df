/*
 * Binds a drawer entry whose container, when tapped, asks the drawer events handler to start a new
 * chat. The profile icon is found by resource id and handed to HexImageItemBinding, and the
 * container is the only view found by tag. setDrawerItem stores the handler and requests a rebind.
 * executeBindings only attaches the click listener on a full rebind, and onIndexedClick reads the
 * handler at tap time.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.tungsten.app.R;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.dashboard.view.DrawerEvents;
import com.evnevik.mvp.widgets.HexImageView;

public class ProfileDrawerItemBinding extends HexImageItemBinding implements IndexedClickListener.ClickCallback {
    private final ConstraintLayout drawerContainer;
    private final View.OnClickListener clickListener;

    private static final SparseIntArray sViewsWithIds;
    private static final IncludedLayouts sIncludes;
    static {
        sIncludes = null;
        // The id table places the icon view in slot 1 of the array that mapBindings returns. With
        // a count of 2, slot 0 holds the tagged container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_drawer_profile_icon, 1);
    }

    public ProfileDrawerItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this (bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ProfileDrawerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are passed, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (HexImageView) bindings[1]
        );
        this.drawerContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.drawerContainer.setTag(null);
        setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit, kept separate from the 0x1 that setDrawerItem sets.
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
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setDrawerItem((DrawerEvents) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDrawerItem(@Nullable DrawerEvents drawerItem) {
        this.drawerItem = drawerItem;
        synchronized(this) {
            // Bit 0x1 starts a rebind pass, but executeBindings tests only 0x2, so no view
            // changes. The new handler takes effect on the next tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DrawerEvents drawerItem = this.drawerItem;

        // Example: after invalidateAll the flags are 0x2, so the listener is attached. After
        // setDrawerItem alone the flags are 0x1, and 0x1 & 0x2 = 0, so the pass does nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            if(this.drawerContainer != null) {
                this.drawerContainer.setOnClickListener(this.clickListener);
            }
        }
    }
    @Override
    public final void onIndexedClick(int index, android.view.View callbackArg_0){
                DrawerEvents drawerItem = this.drawerItem;
            
                boolean drawerItemJavaLangObjectNull = false;
        // drawerItem != null
        drawerItemJavaLangObjectNull = (drawerItem) != (null);
        // Without a handler, a tap is ignored.
        if (drawerItemJavaLangObjectNull) {
            drawerItem.onNewChatSelected();
        }

    }
    // pending binding bits; all set until the first bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
