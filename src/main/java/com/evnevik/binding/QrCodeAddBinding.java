/*
 * Binds an app bar with tabs, a toolbar and a close button. The close button is shown only while
 * an observable QrCodeState reports loading, and taps on it go to a QrCodeListener. The state is
 * registered as local field 0, so its property changes come back through onFieldChange and
 * onStateChanged as dirty bits. setState and setListener set their own bits, and executeBindings
 * applies visibility and the click listener by mask.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tungsten.app.R;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.contacts.add.qrcode.view.AddContactByQrCodeView.QrCodeListener;
import com.evnevik.mvp.contacts.add.qrcode.state.QrCodeState;

public class QrCodeAddBinding extends QrCodeAddBindingBase implements IndexedClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener onClickListener;
    private final AppBarLayout appBar;
    private long mDirtyFlags = -1L;

    public QrCodeAddBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the tagged app bar and 1 the tagged close button, while 2 (toolbar) and
        // 3 (tabs) are located by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tabs, 3);
    }

    private QrCodeAddBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for the QrCodeState registration made in setState.
        super(bindingComponent, root, 1, (ImageView) bindings[1],
                (TabLayout) bindings[3], (Toolbar) bindings[2]);
        this.appBar = (AppBarLayout) bindings[0];
        this.appBar.setTag(null);
        this.closeButton.setTag(null);
        this.setRootTag(root);
        this.onClickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is full invalidation; bit 1 is a new state object, bit 2 a new listener and
            // bit 4 a change reported by the state itself.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            this.setListener((QrCodeListener) variable);
        } else if (83 == variableId) {
            this.setState((QrCodeState) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setListener(QrCodeListener qrCodeListener) {
        this.qrCodeListener = qrCodeListener;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setState(QrCodeState qrCodeState) {
        // Registering before storing moves the observer from any previous state to this one, so
        // later changes in a replaced state no longer mark this binding dirty.
        this.updateRegistration(0, qrCodeState);
        this.qrCodeState = qrCodeState;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onStateChanged((QrCodeState) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onStateChanged(QrCodeState qrCodeState, int fieldId) {
        // Field id 0 means the whole object changed and maps to bit 1, while field id 14 maps to
        // bit 4. Returning true makes the base class request a rebind; returning false ignores the
        // change.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else if (fieldId == 14) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        QrCodeListener qrCodeListener = this.qrCodeListener;
        QrCodeState qrCodeState = this.qrCodeState;
        // Mask 13 is bits 1, 4 and 8. The listener bit 2 is left out because onIndexedClick reads
        // the listener at click time.
        long dirtyFlagsLoading = dirtyFlags & ((long) 13);
        int closeButtonVisibility = 0;
        if (dirtyFlagsLoading != 0L) {
            boolean stateLoading;
            // A null state counts as not loading, so the close button becomes GONE (8); while
            // loading it stays VISIBLE (0).
            if (qrCodeState != null) {
                stateLoading = qrCodeState.getLoading();
            } else {
                stateLoading = false;
            }

            if (dirtyFlagsLoading != 0L) {
                if (stateLoading) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            if (!stateLoading) {
                closeButtonVisibility = 8;
            }
        }

        // Only full invalidation attaches the click listener, so it is set on the first pass and
        // again after any later invalidateAll.
        if ((dirtyFlags & ((long) 8)) != 0L) {
            this.closeButton.setOnClickListener(this.onClickListener);
        }

        if ((dirtyFlags & ((long) 13)) != 0L) {
            this.closeButton.setVisibility(closeButtonVisibility);
        }
    }

    @Override
    public final void onIndexedClick(int sourceId, View view) {
        // Reached through the ClickCallback interface that onClickListener was built with. With no
        // listener set the tap is ignored; otherwise it calls onShareCodeClicked whatever the
        // source id.
        QrCodeListener qrCodeListener = this.qrCodeListener;
        boolean hasListener = qrCodeListener != null;
        if (hasListener) {
            qrCodeListener.onShareCodeClicked();
        }
    }
}
