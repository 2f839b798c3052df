/*
 * Binds a contact view model's sort key, name and profile to a list row and forwards clicks on the
 * row to the presenter's onContactClick. Setters set a dirty bit and request a rebind.
 * executeBindings snapshots the bits and pushes values only when the item changed or on a full
 * rebind. No fields are observed, so changes inside the item show only after setItem is called
 * again.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnevik.domain.profile.model3.SimpleProfile;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.contacts.list.ContactsView;
import com.evnevik.mvp.contacts.item.ContactViewModel;
import com.evnevik.util.android.view.AvatarImageView;
import com.evnevik.util.android.view.avatar.AvatarImageViewKt;

public class ContactItemBinding extends ContactItemBaseBinding implements IndexedClickListener.ClickCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are neither included layouts nor id-only views; all four views come from the tag
        // mapping.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback53;
    /**
     * Bit 0x1 marks the presenter, 0x2 the item and 0x4 a full rebind; every bit is set until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;


    public ContactItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContactItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
                , (AvatarImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.avatar.setTag(null);
        this.usernameText.setTag(null);
        this.nameText.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // listeners
        mCallback53 = new IndexedClickListener(this, 1);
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
        // Variable id 2 selects the presenter and id 134 the item; any other id is rejected with
        // false.
        if (2 == variableId) {
            setPresenter((ContactsView.ContactsListener) variable);
        }
        else if (134 == variableId) {
            setItem((ContactViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(ContactsView.ContactsListener Presenter) {
        // No view depends on the presenter, so bit 0x1 triggers no block in executeBindings; the
        // click callback reads the field at click time.
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setItem(ContactViewModel Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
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
        ContactsView.ContactsListener Presenter = presenter;
        ContactViewModel Item = item;
        String itemName;
        String stringFormat0Sort_key;
        SimpleProfile itemContact;

        // For example, the sort key "sam" gives "@sam"; with no item or a null key, Java
        // concatenation gives "@null", and the name and profile are null.
        if ((dirtyFlags & 0x6L) != 0) {
            String itemSortKey;
            if (Item != null) {
                itemSortKey = Item.getSortKey();
                itemName = Item.getName();
                itemContact = Item.getContact();
            }
            else {
                itemContact = null;
                itemSortKey = null;
                itemName = null;
            }
            stringFormat0Sort_key = "@" + itemSortKey;
        }
        else {
            stringFormat0Sort_key = null;
            itemName = null;
            itemContact = null;
        }
            if ((dirtyFlags & 0x6L) != 0) {
                    // Same call as in the contact card binding except for the sixth argument,
                    // which is true here.
                    AvatarImageViewKt.bindProfileAvatar(this.avatar, itemContact, false, 0, 0.0f, true, 0, false, false, (Integer) null);
                    TextViewBindingAdapter.setText(this.usernameText, stringFormat0Sort_key);
                    TextViewBindingAdapter.setText(this.nameText, itemName);
            }
        if ((dirtyFlags & 0x4L) != 0) {
                // Attached only on a full rebind, since the listener does not depend on either
                // variable.
                this.mboundView0.setOnClickListener(mCallback53);
        }
    }

    /**
     * Passes the current item, which may be null, to onContactClick; without a presenter the click
     * does nothing.
     */
    @Override
    public final void onIndexedClick(int sourceId, View callbackArg_0) {
        ContactViewModel Item = item;
        ContactsView.ContactsListener Presenter = presenter;
        if (Presenter != null) {
            Presenter.onContactClick(Item);
        }
    }

}
