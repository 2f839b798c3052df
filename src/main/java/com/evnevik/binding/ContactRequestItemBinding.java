/*
 * Binds a contact request's handle, name and request date to a list row, with an avatar built from
 * the name, and forwards row clicks to the presenter. Setters set a dirty bit and request a
 * rebind. executeBindings snapshots the bits and pushes values only when the item changed or on a
 * full rebind. Nothing inside the item is observed, so its changes show only after setItem is
 * called again.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.contacts.request.list.view.ContactRequestListView;
import com.evnevik.mvp.contacts.request.list.view.model.ContactRequestViewModel;
import com.evnevik.util.android.view.AvatarImageView;
import com.evnevik.util.android.view.avatar.AvatarImageViewKt;

public class ContactRequestItemBinding extends ContactRequestItemBaseBinding implements IndexedClickListener.ClickCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are neither included layouts nor id-only views; all five views come from the tag
        // mapping.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback52;
    /**
     * Bit 0x1 marks the presenter, 0x2 the item and 0x4 a full rebind; every bit is set until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;


    public ContactRequestItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root, then the avatar and three text views at indexes 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ContactRequestItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
                , (AvatarImageView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.avatar.setTag(null);
        this.usernameText.setTag(null);
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // listeners
        mCallback52 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit; it is part of mask 0x6, so a full rebind also
                // pushes the item's values.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 2 selects the presenter and id 36 the item; any other id is rejected with
        // false.
        if (2 == variableId) {
            setPresenter((ContactRequestListView.ContactRequestListener) variable);
        }
        else if (36 == variableId) {
            setItem((ContactRequestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(ContactRequestListView.ContactRequestListener Presenter) {
        // No view depends on the presenter, so bit 0x1 triggers no block in executeBindings; the
        // click callback reads the field at click time.
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setItem(ContactRequestViewModel Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set during this pass bring another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactRequestListView.ContactRequestListener Presenter = presenter;
        ContactRequestViewModel Item = item;
        CharSequence itemRequestDate;
        String itemName;
        String stringFormat0Handle;

        // For example, the handle "kim" gives "@kim"; with no item or a null handle, Java
        // concatenation gives "@null", and the name and date are null.
        if ((dirtyFlags & 0x6L) != 0) {
            String itemHandle;
            if (Item != null) {
                itemRequestDate = Item.getRequestDate();
                itemHandle = Item.getHandle();
                itemName = Item.getName();
            }
            else {
                itemName = null;
                itemRequestDate = null;
                itemHandle = null;
            }
            stringFormat0Handle = "@" + itemHandle;
        }
        else {
            itemName = null;
            itemRequestDate = null;
            stringFormat0Handle = null;
        }
            if ((dirtyFlags & 0x6L) != 0) {
                    // The avatar is built from strings only: null as the first string and the name
                    // as the second, so a row with no item gets a null name.
                    AvatarImageViewKt.bindProfileStrings(this.avatar, (String) null, itemName, false, 0, 0.0f, false, 0, false, false, (Integer) null);
                    TextViewBindingAdapter.setText(this.usernameText, stringFormat0Handle);
                    TextViewBindingAdapter.setText(this.nameText, itemName);
                    // The request date is a CharSequence and is shown as the item returns it, with
                    // no formatting here.
                    TextViewBindingAdapter.setText(this.statusText, itemRequestDate);
            }
        if ((dirtyFlags & 0x4L) != 0) {
                // Attached only on a full rebind, since the listener does not depend on either
                // variable.
                this.mboundView0.setOnClickListener(mCallback52);
        }
    }

    /**
     * Passes the current item, which may be null, to onContactRequestClick2; without a presenter
     * the click does nothing.
     */
    @Override
    public final void onIndexedClick(int sourceId, View callbackArg_0) {
        ContactRequestListView.ContactRequestListener Presenter = presenter;
        ContactRequestViewModel Item = item;
        if (Presenter != null) {
            Presenter.onContactRequestClick2(Item);
        }
    }

}
