/*
 * Binds a layout with a toolbar, a formatted title and a continue button whose clicks go to a
 * PairSecurityKeyStartViewModel. The constructor locates ten views, clears their lookup tags,
 * builds one IndexedClickListener that calls back into this binding, and invalidates everything.
 * executeBindings applies the click listener, the title text and back navigation only when the
 * full-invalidate bit 0x2 is set. Setting the view model raises only bit 0x1, which changes
 * nothing on screen, because the model is read when the button is clicked.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.tungsten.app.R;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.v2.securitykey.start.PairSecurityKeyStartViewModel;
import com.evnevik.util.animation.TextViewBindings;
import com.evnevik.util.animation.ToolbarBindings;

public class SecurityKeyStartBinding extends AbstractSecurityKeyStartBinding implements IndexedClickListener.ClickCallback {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Covers slots 4 to 9. The root, toolbar, title and button in slots 0 to 3 are found by
     * binding tag, which is why exactly those four have their tags cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.view_separator, 5);
        sViewsWithIds.put(R.id.space_top, 6);
        sViewsWithIds.put(R.id.space_guiding, 7);
        sViewsWithIds.put(R.id.text_description, 8);
        sViewsWithIds.put(R.id.space_bottom, 9);
    }

    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1;
    /**
     * Kept here because the base class declares no field for the root layout.
     */
    private final ConstraintLayout root;

    public SecurityKeyStartBinding(DataBindingComponent android_databinding_bindingComponent, View view) {
        this(android_databinding_bindingComponent, view, mapBindings(android_databinding_bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }
    private SecurityKeyStartBinding(DataBindingComponent android_databinding_bindingComponent, View view, Object[] objArr) {
        super(android_databinding_bindingComponent, view, 0, (AppBarLayout) objArr[4], (Button) objArr[3], (Space) objArr[9], (Space) objArr[7], (Space) objArr[6], (TextView) objArr[8], (TextView) objArr[2], (Toolbar) objArr[1], (View) objArr[5]);
        this.buttonContinue.setTag(null);
        this.root = (ConstraintLayout) objArr[0];
        this.root.setTag(null);
        this.textTitle.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(view);
        // Index 1 is passed back to onIndexedClick, which ignores it because this is the only
        // listener.
        clickListener = new IndexedClickListener(this, 1);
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
        if (83 == variableId) {
            setStartViewModel((PairSecurityKeyStartViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStartViewModel(PairSecurityKeyStartViewModel StartViewModel) {
        this.mStartViewModel = StartViewModel;
        synchronized (this) {
            // Bit 0x1 records a new model; the notification and rebind request still run, though
            // executeBindings acts only on bit 0x2.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.evnevik.mvp.v2.securitykey.start.PairSecurityKeyStartViewModel startViewModel = mStartViewModel;

        if ((dirtyFlags & 0x2L) != 0) {
            this.buttonContinue.setOnClickListener(clickListener);
            // Set only on a full invalidate since the text comes from a fixed string resource and
            // the "roboto_bold" font name, not from the model.
            com.evnevik.util.animation.TextViewBindings.setFormattedText(this.textTitle, this.textTitle.getResources().getString(R.string.pair_security_key__title__highlightable), (Integer) null, (Float) null, "roboto_bold");
            com.evnevik.util.animation.ToolbarBindings.setBackNavigation(this.toolbar, true);
        }
    }
    @Override
    public final void onIndexedClick(int position, android.view.View callbackArg_0) {
        // Reads the field at click time, so a click before any model is set, or after it is set to
        // null, does nothing.
        com.evnevik.mvp.v2.securitykey.start.PairSecurityKeyStartViewModel startViewModel = this.mStartViewModel;

        if ((startViewModel) != null) {
            startViewModel.onPairButtonClicked();
        }
    }
}
