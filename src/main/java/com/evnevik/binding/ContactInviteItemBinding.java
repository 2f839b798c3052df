/*
 * Binds one contact to an invite row: its name and alias go into two text views, and a click on
 * the row passes the current contact to the contacts listener. Setters store a value, set a dirty
 * bit and request a rebind. executeBindings later takes and clears the bits under the lock and
 * updates only the views those bits cover. Bit 1 marks the listener, bit 2 the contact and bit 4 a
 * full invalidation.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tungsten.app.R;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.contacts.list.ContactsView;
import com.evnevik.mvp.contacts.item.ContactItem;

public class ContactInviteItemBinding extends ContactInviteItemBaseBinding implements IndexedClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 with every bit set, so the first pass binds everything. It is read and reset
     * only while holding this object's lock, so a bit set by a setter cannot be lost between the
     * read and the reset in executeBindings.
     */
    private long mDirtyFlags;
    private final RelativeLayout inviteRow;
    private final View.OnClickListener inviteClickListener;

    // The invite label has no binding expression and is found by its id
    static {
        sViewsWithIds.put(R.id.phoone_book_contact_invite, 3);
    }

    public ContactInviteItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds four views by position and id, with the row root at index 0 and the
        // label, located by its id, at index 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ContactInviteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.inviteRow = (RelativeLayout) bindings[0];
        this.inviteRow.setTag(null);
        this.inviteSubtitle.setTag(null);
        this.inviteName.setTag(null);
        setRootTag(root);
        // Index 1 is handed back to onIndexedClick. This binding has only one clickable view, so
        // the index is not examined there.
        this.inviteClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4, which makes executeBindings attach the click listener and refill
            // both texts.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object viewModel) {
        boolean variableSet = true;
        // Id 2 sets the listener and id 175 the contact. Any other id returns false and leaves the
        // flags unchanged.
        if (2 == variableId) {
            setInviteListener((ContactsView.ContactsListener) viewModel);
        } else if (175 != variableId) {
            variableSet = false;
        } else {
            setItemModel((ContactItem) viewModel);
        }
        return variableSet;
    }

    public void setInviteListener(ContactsView.ContactsListener inviteListener) {
        this.itemClickListener = inviteListener;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setItemModel(ContactItem ItemModel) {
        this.itemModel = ItemModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(175);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String contactAlias = null;
        String contactName = null;
        ContactsView.ContactsListener inviteListener = this.itemClickListener;
        ContactItem contactItem = this.itemModel;
        // Mask 6 covers bits 2 and 4, so the texts are recomputed after setItemModel or a full
        // invalidation. With a null contact both strings stay null and the views are cleared.
        // Setting only the listener, bit 1, changes no view.
        if ((dirtyFlags & 6L) != 0L && contactItem != null) {
            contactName = contactItem.getName();
            contactAlias = contactItem.getAlias();
        }
        // The listener object is fixed, so it is attached only on full invalidation. For example,
        // setItemModel after the first bind leaves the flags at 2: 2 & 6 refreshes the texts,
        // while 2 & 4 is zero and the listener is left as it was.
        if ((dirtyFlags & 4L) != 0L) {
            this.inviteRow.setOnClickListener(this.inviteClickListener);
        }
        if ((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.inviteSubtitle, contactAlias);
            TextViewBindingAdapter.setText(this.inviteName, contactName);
        }
    }

    @Override
    public final void onIndexedClick(int index, View view) {
        boolean _inviteListenerIsNotNull = false;
        // Both fields are read at click time, so the most recently set listener receives the most
        // recently set contact. With no listener the click is dropped, and a null contact is still
        // passed on.
        ContactItem contactItem = this.itemModel;
        ContactsView.ContactsListener inviteListener = this.itemClickListener;
        if (inviteListener != null) {
            _inviteListenerIsNotNull = true;
        }
        if (_inviteListenerIsNotNull) {
            inviteListener.onPhoneBookContactInviteClick(contactItem);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
