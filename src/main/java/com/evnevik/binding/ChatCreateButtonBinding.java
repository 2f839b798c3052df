/*
 * Binds a create-chat layout made of an app bar, a title text and a toolbar to a presenter and an
 * enabled flag. Each setter stores its value, sets one bit in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose bits are set. A click on the title goes through an IndexedClickListener with id 1 into
 * onIndexedClick, which forwards it to the presenter when one is set.
 */
package com.evnevik.binding;

import android.view.View;

import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.chat.create.interlocutors.CreateChatContract;

public class ChatCreateButtonBinding extends ChatCreateBinding implements IndexedClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Maps the toolbar's view id to slot 2 of the bindings array, which the private
        // constructor casts to the Toolbar it hands to the base class.
        sViewsWithIds.put(com.tungsten.app.R.id.toolbar, 2);
    }

    // views
    private final com.google.android.material.appbar.AppBarLayout appBar;
    private final android.widget.TextView titleText;
    // listeners
    private final android.view.View.OnClickListener clickListener1;
    /**
     * Bit 0x1 marks the presenter, 0x2 the enabled flag and 0x4 a full rebind; starting with every
     * bit set keeps hasPendingBindings true until invalidateAll in the constructor narrows the
     * flags to 0x4.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public ChatCreateButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 3 slots: the app bar at 0, the title text at 1 and the toolbar at
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ChatCreateButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
        this.appBar = (com.google.android.material.appbar.AppBarLayout) bindings[0];
        this.appBar.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone is enough, because executeBindings tests 0x6 for the enabled state and 0x4
            // for the click listener, so both blocks run.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setPresenter((com.evnevik.mvp.chat.create.interlocutors.CreateChatContract.ViewListener) variable);
        } else if (185 == variableId) {
            setEnabled((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(com.evnevik.mvp.chat.create.interlocutors.CreateChatContract.ViewListener Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean Enabled) {
        this.enabled = Enabled;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(185);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags in one locked step means a setter that runs during
            // this pass marks a fresh rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.evnevik.mvp.chat.create.interlocutors.CreateChatContract.ViewListener Presenter = this.presenter;
        boolean enabled = this.enabled;

        // Mask 0x6 refreshes the enabled state after setEnabled or a full invalidation; a new
        // presenter alone (0x1) touches no view, because the click callback reads the field when
        // the click happens.
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleText.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.titleText.setOnClickListener(clickListener1);
        }
    }

    // callback impls
    @Override
    public final void onIndexedClick(int sourceId, android.view.View callbackArg_0) {
        // Reading the field once keeps the null check and the call on the same reference; with no
        // presenter the click does nothing.
        CreateChatContract.ViewListener presenter = this.presenter;
        if (presenter != null) {
            presenter.onCreateChatClicked();
        }
    }
}
