/*
 * Binds a toolbar inside an app bar layout to an Integer title that is passed to
 * Toolbar.setTitle(int), and on each full rebind it calls ToolbarBindings.setBackNavigation with
 * true. setTitle (directly or through setVariable) sets bit 0x1, and invalidateAll resets the
 * flags to 0x2. executeBindings copies and clears those bits under the lock, then writes only the
 * views whose bits are set.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.evnevik.util.animation.ToolbarBindings;

public class AppBarToolbarBinding extends TitleBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;

    // views
    private final AppBarLayout appBar;
    private final Toolbar toolbar;

    // variables
    private long dirtyFlags;

    public AppBarToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a two-slot array from root: slot 0 is the app bar and slot 1 the
        // toolbar. There are no includes and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS));
    }

    private AppBarToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        // -1 marks every bit dirty until invalidateAll, called at the end of this constructor,
        // narrows it to 0x2.
        this.dirtyFlags = -1;
        this.appBar = ((AppBarLayout) bindings[0]);
        this.appBar.setTag(null);
        this.toolbar = ((Toolbar) bindings[1]);
        this.toolbar.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 91 belongs to this binding; any other id changes nothing and returns
        // false to tell the caller the variable was not set.
        if (91 == variableId) {
            setTitle((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(Integer title) {
        this.title = title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int titleRes = 0;
        Integer title = null;

        title = this.title;

        if ((dirtyFlags & 0x3L) != 0) {
                // safeUnbox turns a null title into 0.
                titleRes = safeUnbox(title);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            toolbar.setTitle(titleRes);
        }
        // Bit 0x2 is set only by invalidateAll, so back navigation is applied on a full rebind and
        // never on a title change alone.
        if ((dirtyFlags & 0x2L) != 0) {
            ToolbarBindings.setBackNavigation(this.toolbar, true);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
