/*
 * Binds the drawer's four profile action buttons. The constructor maps the five layout views,
 * creates one IndexedClickListener for each index from 1 to 4, and requests a full rebind.
 * executeBindings then attaches those listeners and shows buttons 2 to 4 only when FeatureToggle
 * is enabled. A click comes back through onIndexedClick, which picks the presenter method by index
 * and passes the current item. mDirtyFlags is guarded by the instance lock: bit 0x1 marks the
 * item, 0x2 the presenter and 0x4 a full refresh.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.evnevik.callback.IndexedClickListener;

public class DrawerProfileActionsBindingImpl extends DrawerProfileActionsBinding
        implements IndexedClickListener.ClickCallback {
    
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.FrameLayout mboundView1;
    private final android.widget.FrameLayout mboundView2;
    private final android.widget.FrameLayout mboundView3;
    private final android.widget.FrameLayout mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    public DrawerProfileActionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps five views at indices 0 to 4; the two null tables mean there are no included
        // layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DrawerProfileActionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, which setItem uses at index 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // listeners
        mCallback4 = new com.evnevik.callback.IndexedClickListener(this, 4);
        mCallback2 = new com.evnevik.callback.IndexedClickListener(this, 2);
        mCallback3 = new com.evnevik.callback.IndexedClickListener(this, 3);
        mCallback1 = new com.evnevik.callback.IndexedClickListener(this, 1);
        // Schedules the first pass, which attaches the listeners and applies visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because executeBindings does all its work under 0x4
                // alone.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter call until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // The ids match those the setters pass to notifyPropertyChanged. Any other id returns
            // false, which tells the caller this layout has no such variable.
            if (2 == variableId) {
                setPresenter((com.evnevik.mvp.dashboard.view.DrawerEvents) variable);
            }
            else if (83 == variableId) {
                setItem((com.evnevik.mvp.dashboard.conversation.ConversationRow) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setPresenter(com.evnevik.mvp.dashboard.view.DrawerEvents Presenter) {
        // The presenter is not observed; it is read at click time, so replacing it needs no view
        // update.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setItem(com.evnevik.mvp.dashboard.conversation.ConversationRow Item) {
        // Registers Item in slot 0 so its change notifications arrive in onFieldChange;
        // registering a new object releases the old one.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot. Any other slot returns false, so the base
                // class schedules no rebind.
                return onChangeItem((com.evnevik.mvp.dashboard.conversation.ConversationRow) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.evnevik.mvp.dashboard.conversation.ConversationRow Item, int fieldId) {
        // Only the whole-object notification, field id 0, marks the item dirty; notifications for
        // single properties return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter that runs during the pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evnevik.mvp.dashboard.view.DrawerEvents Presenter = mPresenter;
        com.evnevik.mvp.dashboard.conversation.ConversationRow Item = mItem;

        if ((dirtyFlags & 0x4L) != 0) {

            if ((dirtyFlags & 0x4L) != 0) {

                    if (com.evnevik.FeatureToggle.getInstance().isEnabled()) {
                            dirtyFlags |= 0x10L;
                    } else {
                            dirtyFlags |= 0x8L;
                    }
            }
        }
        // FeatureToggle is read only on a full refresh, so a change to the toggle reaches the
        // buttons only after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            // Button 1 has no visibility binding and keeps whatever visibility it already has.
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            // Example: with the toggle disabled, buttons 2, 3 and 4 get View.GONE, so they take no
            // space and cannot be clicked.
            this.mboundView2.setVisibility(com.evnevik.FeatureToggle.getInstance().isEnabled() ? View.VISIBLE : View.GONE);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView3.setVisibility(com.evnevik.FeatureToggle.getInstance().isEnabled() ? View.VISIBLE : View.GONE);
            this.mboundView4.setOnClickListener(mCallback4);
            this.mboundView4.setVisibility(com.evnevik.FeatureToggle.getInstance().isEnabled() ? View.VISIBLE : View.GONE);
        }
    }
    // callback impls
    @Override
    public final void onIndexedClick(int view, android.view.View callbackArg_0) {
        // Reads the fields at click time, so a click right after setPresenter or setItem already
        // uses the new values, even before a rebind.
        com.evnevik.mvp.dashboard.view.DrawerEvents presenter = mPresenter;
        com.evnevik.mvp.dashboard.conversation.ConversationRow item = mItem;

        boolean presenterNull5 = false;
        boolean presenterNull6 = false;
        boolean presenterNull3 = false;
        boolean presenterNull4 = false;




        switch(view) {
            case 1: {
                presenterNull5 = (presenter) != (null);
                // A null presenter makes the click do nothing; a null item is still passed on.
                if (presenterNull5) {



                presenter.onProfileActionClick(item);
                }
                break;
            }
            // Index 2 is button 2 (mboundView2); indices 3 and 4 follow the same pattern for the
            // next two buttons.
            case 2: {
                presenterNull6 = (presenter) != (null);
                if (presenterNull6) {



                presenter.onSecondProfileActionClick(item);
                }
                break;
            }
            case 3: {
                presenterNull3 = (presenter) != (null);
                if (presenterNull3) {



                presenter.onThirdProfileActionClick(item);
                }
                break;
            }
            case 4: {
                presenterNull4 = (presenter) != (null);
                if (presenterNull4) {



                presenter.onFourthProfileActionClick(item);
                }
                break;
            }
        }
    }
}
