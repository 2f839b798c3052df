/*
 * Binds a contact row for forwarding: the avatar shows the contact's profile, the title shows "@"
 * followed by the sort key and the subtitle shows the name. Setters store the chooser or the
 * contact, set a dirty bit and schedule a rebind; executeBindings snapshots and clears the bits,
 * derives the three values once and writes the views. A row click reads the current contact and
 * chooser and calls onContactClick when a chooser is set.
 */
package com.evnevik.binding;

import android.view.View;

public class ForwardContactItemBinding extends ForwardContactBinding implements com.evnevik.callback.IndexedClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    // Property setters.
    public void setChooser(final com.evnevik.mvp.chat.forward.choose.view.ChooseView.ChooseListener chooser) {
        // Bit 0x1 is tested by no mask in executeBindings; the chooser matters only on click.
        this.chooser = chooser;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setContact(final com.evnevik.mvp.contacts.item.SubtitledContactViewModel contact) {
        // Bit 0x2 falls inside the 0x6 mask, so a new contact refreshes the avatar, title and
        // subtitle.
        this.contact = contact;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    public ForwardContactItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 4 views: index 0 is the root layout, 1 the avatar, 3 the title and 2
        // the subtitle, in the order the parent constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes
        , sViewsWithIds));
    }
    private ForwardContactItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evnevik.util.android.view.AvatarImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
        );
        this.avatar.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.evnevik.callback.IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 is the full-rebind bit and lies in both masks, so the first pass fills the
                // views and attaches the listener.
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
        if (2 == variableId) {
            setChooser((com.evnevik.mvp.chat.forward.choose.view.ChooseView.ChooseListener) variable);
        }
        else if (134 == variableId) {
            setContact((com.evnevik.mvp.contacts.item.SubtitledContactViewModel) variable);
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
            // Copying and zeroing the flags under the lock lets a setter running during this pass
            // set a bit that the next pass handles.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // chooser
        final com.evnevik.mvp.chat.forward.choose.view.ChooseView.ChooseListener chooser = this.chooser;
        // contact
        final com.evnevik.mvp.contacts.item.SubtitledContactViewModel contact = this.contact;
        // "@" + contact.getSortKey() (the handle)
        java.lang.String contactUsernameString = null;
        // contact.getSimpleProfile()
        com.evnevik.domain.profile.model3.SimpleProfile contactSimpleProfile = null;
        // contact.getName()
        java.lang.String contactSubtitle = null;

        // 0x6 covers contact or full rebind; in other passes the three values stay null and are
        // not written to any view.
        if ((dirtyFlags & 0x6L) != 0) {
                    // contact.getSortKey()
                    java.lang.String contactUsername = null;
                    if (contact != null) {
                        contactUsername = contact.getSortKey();
                        contactSubtitle = contact.getName();
                        contactSimpleProfile = contact.getContact();
                    }

                    // read "@" + contact.getSortKey()
                    contactUsernameString = "@" + contactUsername;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // The contact's profile is handed to bindProfileAvatar with fixed options; a null
            // contact passes a null profile.
            com.evnevik.util.android.view.avatar.AvatarImageViewKt.bindProfileAvatar(this.avatar, contactSimpleProfile, false, 0, 0.0F, true, 0, false, false, (java.lang.Integer) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, contactUsernameString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, contactSubtitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only a full rebind attaches the listener; later passes leave the same listener in
            // place.
            this.rootLayout.setOnClickListener(clickListener);
        }
    }
    // callback impls
    @Override
    public final void onIndexedClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // contact
        final com.evnevik.mvp.contacts.item.SubtitledContactViewModel contact = this.contact;
        // chooser
        final com.evnevik.mvp.chat.forward.choose.view.ChooseView.ChooseListener chooser = this.chooser;



        // chooser != null
        final boolean chooserJavaLangObjectNull = (chooser) != (null);


        if (chooserJavaLangObjectNull) {




            // The contact is passed as read at click time and may be null.
            chooser.onContactClick(contact);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): chooser
        flag 1 (0x2L): contact
        flag 2 (0x4L): click listener
    flag mapping end*/
}
