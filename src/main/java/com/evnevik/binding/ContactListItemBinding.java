/*
 * Binds a contact list row, an avatar image and a name text, to an invite item, and forwards a row
 * click to the listener with the current item. Setters store the value in the parent's fields, set
 * a dirty bit and schedule a rebind; executeBindings snapshots the bits, reads the item's value
 * and icon resource once and writes the two views. The listener is not bound to any view and is
 * read only when a click arrives.
 */
package com.evnevik.binding;

import android.view.View;

public class ContactListItemBinding extends ContactListItemBaseBinding implements com.evnevik.callback.IndexedClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.ImageView avatar;
    private final android.widget.TextView nameText;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    // Property setters.
    public void setListItem(final com.evnevik.mvp.contacts.invite.view.InviteView.InviteItemListener listItem) {
        // Marks bit 0x1, which only the click path needs; no mask in executeBindings includes it,
        // so a new listener triggers no view update.
        this.listItem = listItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setContact(final com.evnevik.mvp.contacts.invite2.InviteItem contact) {
        // Marks bit 0x2, which falls in the 0x6 mask that refreshes the avatar and the name.
        this.contact = contact;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public ContactListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes
        , sViewsWithIds));
    }
    private ContactListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );

        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatar = (android.widget.ImageView) bindings[1];
        this.avatar.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.evnevik.callback.IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 is the full-rebind bit and is in both masks, so the first pass attaches the
                // click listener and fills both views.
                mDirtyFlags = 0x4L;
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
        // Returns false for any other id, so a caller can tell the variable does not belong to
        // this layout.
        if (2 == variableId) {
            setListItem((com.evnevik.mvp.contacts.invite.view.InviteView.InviteItemListener) variable);
        }
        else if (1 == variableId) {
            setContact((com.evnevik.mvp.contacts.invite2.InviteItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        // listItem
        final com.evnevik.mvp.contacts.invite.view.InviteView.InviteItemListener listItem = this.listItem;
        // contact
        final com.evnevik.mvp.contacts.invite2.InviteItem contact = this.contact;
        // contact.getUsername()
        java.lang.String contactUsername = null;
        // contact.getIcon()
        int contactIcon = 0;

        // 0x6 covers contact or full rebind; with a null contact the locals stay null and 0, so
        // the name text gets null and the image resource 0.
        if ((dirtyFlags & 0x6L) != 0 && contact != null) {
            contactUsername = contact.getValue();
            contactIcon = contact.getIconResId();
        }




        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: a rebind after setContact alone has flags 0x2; 0x2 & 0x4 is zero so the
            // listener is not reattached, while 0x2 & 0x6 is nonzero so both views update.
            this.avatar.setImageResource(contactIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, contactUsername);
        }
    }
    // callback impls
    @Override
    public final void onIndexedClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // listItem
        final com.evnevik.mvp.contacts.invite.view.InviteView.InviteItemListener listItem = this.listItem;
        // contact
        final com.evnevik.mvp.contacts.invite2.InviteItem contact = this.contact;



        // listItem != null
        final boolean listItemJavaLangObjectNull = (listItem) != (null);


        if (listItemJavaLangObjectNull) {




            // The contact is read when the click arrives, so the listener receives whatever item
            // is set at that moment, possibly null.
            listItem.onItemSelected(contact);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): listItem
        flag 1 (0x2L): contact
        flag 2 (0x4L): click listener
    flag mapping end*/
}
