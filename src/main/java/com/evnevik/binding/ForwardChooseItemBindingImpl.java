/*
 * Binds one contact row of the forward-choose list. setContact marks bit 0x2, and executeBindings
 * then fills the avatar, the "@"-prefixed name and the handle from the SubtitledContactViewModel;
 * a full refresh (0x4) also wires the row click. Clicking the row calls the listener's
 * onProfileChanged with the current contact. The contact is not observed, so only setContact or
 * invalidateAll updates the views.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.evnevik.callback.IndexedClickListener;

public class ForwardChooseItemBindingImpl extends ForwardChooseItemBinding
        implements IndexedClickListener.ClickCallback {
    
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The constructor's invalidateAll overwrites this with 0x4 before the first pass.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ForwardChooseItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps four views at indices 0 to 3, with no included layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ForwardChooseItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means no observable slots. By the argument order, bindings[3] becomes
        // the name view and bindings[2] the handle view.
        super(bindingComponent, root, 0
            , (com.evnevik.util.android.view.AvatarImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mAvatar.setTag(null);
        this.mName.setTag(null);
        this.mHandle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.evnevik.callback.IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks, so a full refresh fills the texts and wires the click.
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
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // The ids match those the setters pass to notifyPropertyChanged; any other id returns
            // false.
            if (2 == variableId) {
                setPresenter((com.evnevik.mvp.chat.forward.choose.view.ChooseView.ChooseListener) variable);
            }
            else if (134 == variableId) {
                setContact((com.evnevik.mvp.contacts.item.SubtitledContactViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setPresenter(com.evnevik.mvp.chat.forward.choose.view.ChooseView.ChooseListener Presenter) {
        // No mask in executeBindings tests bit 0x1, so a new listener rebinds no view; clicks read
        // mPresenter directly.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setContact(com.evnevik.mvp.contacts.item.SubtitledContactViewModel Contact) {
        // Not registered, so changes inside the contact reach the views only when setContact or
        // invalidateAll runs again.
        this.mContact = Contact;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter running during the pass
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evnevik.mvp.chat.forward.choose.view.ChooseView.ChooseListener Presenter = mPresenter;
        java.lang.String avatarFallbackLabel = null;
        java.lang.String contactSortKeyAndroidDroidCompatId = null;
        com.evnevik.domain.profile.model3.SimpleProfile contactContact = null;
        com.evnevik.mvp.contacts.item.SubtitledContactViewModel Contact = mContact;

        // 0x6 combines the contact bit 0x2 with the full-refresh bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {


                // With a null Contact, all three values stay null, the name becomes "@null"
                // through string concatenation, and bindProfileAvatar receives a null profile.
                if (Contact != null) {
                    // read contact.sortKey
                    contactSortKeyAndroidDroidCompatId = Contact.getSortKey();
                    avatarFallbackLabel = Contact.getHandle();
                    contactContact = Contact.getContact();
                }


                // read ("@") + (contact.sortKey)
                contactSortKeyAndroidDroidCompatId = ("@") + (contactSortKeyAndroidDroidCompatId);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // Only the profile varies; every other argument of bindProfileAvatar is fixed.
                com.evnevik.util.android.view.avatar.AvatarImageViewKt.bindProfileAvatar(this.mAvatar, contactContact, false, 0, 0.0F, false, 0, false, false, (Integer) null);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mName, contactSortKeyAndroidDroidCompatId);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mHandle, avatarFallbackLabel);
        }
        // The listener object never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onIndexedClick(int view, android.view.View callbackArg_0) {
        // Reads the fields at click time, so the click reports whichever contact is currently
        // bound.
        com.evnevik.mvp.contacts.item.SubtitledContactViewModel contact = mContact;
        com.evnevik.mvp.chat.forward.choose.view.ChooseView.ChooseListener presenter = mPresenter;

        boolean presenterNull2 = false;

        presenterNull2 = (presenter) != (null);
        // A null listener makes the click do nothing; a null contact is still passed on.
        if (presenterNull2) {
            presenter.onProfileChanged(contact);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so field notifications never arrive and never schedule a
        // rebind.
        return false;
    }
}
