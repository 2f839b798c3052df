/*
 * Binds a single text view to a connection status view model: visibility follows the disconnected
 * state, the background colour follows the offline state and the text comes from a string resource
 * id. setInfo registers the model as observable slot 0, so its property changes arrive through
 * onFieldChange, which maps each property id to its own dirty bit. executeBindings then recomputes
 * only the values whose masks include a set bit.
 */
package com.evnevik.binding;

import android.view.View;

import com.tungsten.app.R;

public class InternetConnectionInfoBindingImpl extends InternetConnectionInfoBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.TextView textView;

    // Property setters.
    @Override
    public void setInfo(final com.evnevik.mvp.widgets.ConnectionStatusViewModel info) {
        // Registering the model means later property changes on it mark this binding dirty;
        // passing a new model replaces the earlier registration in slot 0.
        updateRegistration(0, info);
        this.info = info;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    public InternetConnectionInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes
        , sViewsWithIds));
    }
    private InternetConnectionInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, the one info uses.
        super(bindingComponent, root, 1
        );

        this.textView = (android.widget.TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 is the full-rebind bit and is in every mask, so the first pass sets
                // visibility, background and text.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (83 == variableId) {
            setInfo((com.evnevik.mvp.widgets.ConnectionStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfo((com.evnevik.mvp.widgets.ConnectionStatusViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInfo(com.evnevik.mvp.widgets.ConnectionStatusViewModel info, int fieldId) {
        // Field id 0 marks the same bit as setInfo, so all three derived values are recomputed;
        // each other recognised id marks one bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 108) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 177) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Returning false for any other id tells the caller no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // info
        final com.evnevik.mvp.widgets.ConnectionStatusViewModel info = this.info;
        // info.getStatusTextRes()
        final int infoStatusTextRes = ((dirtyFlags & 0x15L) != 0) ? ((info) != (null) ? info.getStatusTextRes() : 0) : 0;
        // info.isOffline()
        final boolean infoOffline = ((dirtyFlags & 0x13L) != 0) ? ((info) != (null) ? info.isOffline() : false) : false;
        // info.isDisconnected()
        final boolean infoDisconnected = ((dirtyFlags & 0x19L) != 0) ? ((info) != (null) ? info.isDisconnected() : false) : false;





        if ((dirtyFlags & 0x19L) != 0) {

            // Example: a change with field id 177 sets 0x8, and of the three masks only 0x19
            // contains it, so only the visibility is rewritten.
            this.textView.setVisibility((infoDisconnected) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Offline picks the text_danger colour, otherwise colorPrimary, converted into a
            // background drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.textView, androidx.databinding.adapters.Converters.convertColorToDrawable((infoOffline) ? getColorFromResource(textView, R.color.text_danger) : getColorFromResource(textView, R.color.colorPrimary)));
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // A resource id of 0 sets null text instead of looking up a resource.
            this.textView.setText((infoStatusTextRes != 0) ? this.textView.getResources().getText(infoStatusTextRes) : null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): info offline state
        flag 2 (0x4L): info.statusTextRes
        flag 3 (0x8L): info disconnected state
        flag 4 (0x10L): full rebind
    flag mapping end*/
}
