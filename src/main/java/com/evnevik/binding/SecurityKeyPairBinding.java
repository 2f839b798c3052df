/*
 * Binds a layout whose only dynamic step is enabling back navigation on its toolbar. The
 * constructor locates thirteen views, clears the tags used to find the root and toolbar, and
 * invalidates everything. executeBindings then takes and clears the dirty bits under the lock and
 * applies the toolbar setting when bit 0x2 is set. A view model can be passed in but is only
 * stored, as no binding reads it.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.tungsten.app.R;
import com.evnevik.mvp.v2.securitykey.pair.PairSecurityKeyViewModel;
import com.evnevik.util.android.view.RippleBackground;
import com.evnevik.util.animation.ToolbarBindings;

public class SecurityKeyPairBinding extends AbstractSecurityKeyPairBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout IDs to array slots 2 to 12; slots 0 and 1, the root and toolbar, are absent here
     * and are found by their binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.image_card, 3);
        sViewsWithIds.put(R.id.space_guide_card, 4);
        sViewsWithIds.put(R.id.image_usb, 5);
        sViewsWithIds.put(R.id.space_guide_usb, 6);
        sViewsWithIds.put(R.id.phone_image, 7);
        sViewsWithIds.put(R.id.sweet_spot, 8);
        sViewsWithIds.put(R.id.space_top, 9);
        sViewsWithIds.put(R.id.text_title, 10);
        sViewsWithIds.put(R.id.text_description, 11);
        sViewsWithIds.put(R.id.space_bottom, 12);
    }

    /**
     * Starts at all ones; the constructor's invalidateAll then narrows it to 0x2, the only bit
     * this class uses.
     */
    private long dirtyFlags = -1;

    public SecurityKeyPairBinding(DataBindingComponent android_databinding_bindingComponent, View view) {
        this(android_databinding_bindingComponent, view, mapBindings(android_databinding_bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }
    private SecurityKeyPairBinding(DataBindingComponent android_databinding_bindingComponent, View view, Object[] objArr) {
        super(android_databinding_bindingComponent, view, 0, (AppBarLayout) objArr[2], (ConstraintLayout) objArr[0], (ImageView) objArr[3], (ImageView) objArr[5], (ImageView) objArr[7], (Space) objArr[12], (Space) objArr[4], (Space) objArr[6], (Space) objArr[9], (RippleBackground) objArr[8], (TextView) objArr[11], (TextView) objArr[10], (Toolbar) objArr[1]);
        this.root.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only ID 83 is accepted; any other returns false, telling the caller the variable does
        // not belong to this layout.
        if (83 == variableId) {
            setPairViewModel((PairSecurityKeyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPairViewModel(PairSecurityKeyViewModel PairViewModel) {
        // Stores the reference only; it raises no dirty bit and requests no rebind.
        this.mPairViewModel = PairViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then clearing under the lock lets changes made during the pass set fresh
            // bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            com.evnevik.util.animation.ToolbarBindings.setBackNavigation(this.toolbar, true);
        }
    }
}
