/*
 * Binds the chat list's contact requests header to an ObservableCount. The count selects a plural
 * description for the title and decides whether the header takes a list row's height or none, and
 * a tap on the header goes to the ContactRequestsHeaderListener. The count model is observed in
 * local slot 0, so its changes set dirty bits and request a rebind. executeBindings snapshots the
 * bits and refreshes text and height when bit 0x1, 0x4 or 0x8 is present. Bit 0x1 marks a new or
 * wholly changed model, 0x2 a new presenter, 0x4 a property change and 0x8 a full invalidation.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tungsten.app.R;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.avatar.ContactRequestsHeaderListener;
import com.evnevik.mvp.avatar.model.ObservableCount;
import com.evnevik.util.animation.DimensionBinder;

public class ContactRequestsHeaderBinding extends ChatHeaderBinding implements IndexedClickListener.ClickCallback {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    static {
        sIncludes = null;
        // The views with ids item_chat_icon and item_chat_title have no bindings. These entries
        // place them in slots 2 and 3, which the constructor passes on as iconView and
        // descriptionView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_chat_icon, 2);
        sViewsWithIds.put(R.id.item_chat_title, 3);
    }
    public ContactRequestsHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Maps four views, slots 0 to 3, from the inflated root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContactRequestsHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                );
        // Only titleView and the root layout are bound, so only their tags are cleared.
        this.titleView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes both masks in executeBindings, so a full invalidation refreshes
                // the text and height and attaches the click listener.
                mDirtyFlags = 0x8L;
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
        // 2 matches the id setContactRequestsPresenter notifies, and 116 the id
        // setContactRequestsViewModel notifies. Other ids return false.
        if (2 == variableId) {
            setContactRequestsPresenter((ContactRequestsHeaderListener) variable);
        }
        else if (116 == variableId) {
            setContactRequestsViewModel((ObservableCount) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContactRequestsPresenter(ContactRequestsHeaderListener ContactRequestsPresenter) {
        this.mContactRequestsPresenter = ContactRequestsPresenter;
        synchronized(this) {
            // 0x2 is in no executeBindings mask, since the presenter is read only when the header
            // is tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setContactRequestsViewModel(ObservableCount ContactRequestsViewModel) {
        // Moves observation of slot 0 to the new count model, so its changes reach
        // onChangeContactRequestsViewModel.
        updateRegistration(0, ContactRequestsViewModel);
        this.mContactRequestsViewModel = ContactRequestsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContactRequestsViewModel((ObservableCount) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContactRequestsViewModel(ObservableCount ContactRequestsViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Property id 193 sets 0x4, which passes mask 0xd and refreshes the description and
            // height. Ids not listed return false and trigger nothing.
            case 193: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving during the pass schedules
        // another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactRequestsHeaderListener contactRequestsPresenter = mContactRequestsPresenter;
        java.lang.String contactRequestsDescription = null;
        ObservableCount contactRequestsViewModel = mContactRequestsViewModel;
        float mboundView0Height = 0;

        if ((dirtyFlags & 0xdL) != 0) {
                boolean hasContactRequests = false;
                // A missing model counts as zero requests.
                int contactRequestsViewModelCount = (contactRequestsViewModel != null) ? contactRequestsViewModel.getCount() : 0;
                this.titleView.getResources().getQuantityString(R.plurals.chat_list__contact_requests_description, contactRequestsViewModelCount, contactRequestsViewModelCount);
                // The count is both the plural quantity and the format argument. For example, a
                // count of 3 selects the plural form for 3 and formats 3 into it.
                contactRequestsDescription = this.titleView.getResources().getQuantityString(R.plurals.chat_list__contact_requests_description, contactRequestsViewModelCount, contactRequestsViewModelCount);
                // Only a strictly positive count shows the header. A zero or negative count leaves
                // hasContactRequests false.
                if (contactRequestsViewModelCount > 0) {
                    hasContactRequests = true;
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(hasContactRequests) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // the header has no height while there are no contact requests
                if (hasContactRequests) {
                    // Example: a count of 2 gives the pixel height of chat_list_item_height, while
                    // a count of 0 keeps mboundView0Height at 0.
                    mboundView0Height = this.mboundView0.getResources().getDimension(R.dimen.chat_list_item_height);
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, contactRequestsDescription);
            // Text and height are applied together, so the description stays set even while the
            // header has no height.
            DimensionBinder.setHeight(this.mboundView0, mboundView0Height);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached once per full invalidation; the presenter is looked up when tapped.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void onIndexedClick(int index, android.view.View v) {
        // contactRequestsPresenter != null
        boolean contactRequestsPresenterJavaLangObjectNull = false;
        // Read when tapped, so the latest presenter is used. With none set the tap is ignored.
        ContactRequestsHeaderListener contactRequestsPresenter = mContactRequestsPresenter;



        contactRequestsPresenterJavaLangObjectNull = (contactRequestsPresenter) != (null);
        if (contactRequestsPresenterJavaLangObjectNull) {

            contactRequestsPresenter.onContactRequestsHeaderClick();
        }
    }
}
