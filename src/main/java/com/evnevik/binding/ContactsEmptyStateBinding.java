/*
 * Binds the empty-contacts screen: a scroll view with a header text and three included action
 * rows. The presenter and view model setters, and the view model's change callbacks, set bits in
 * mDirtyFlags and request a rebind. executeBindings then reads searching and emptyState from the
 * view model to set visibility, and after a full invalidate it also fills in the rows' texts,
 * icons and click callbacks. A row click runs an IndexedRunnable, which calls back into
 * onIndexedRun with its id; that method forwards the click to the presenter. mDirtyFlags is the
 * state shared by all these methods, and every read or write of it is guarded by
 * synchronized(this).
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tungsten.app.R;
import com.evnevik.callback.IndexedRunnable;
import com.evnevik.mvp.contacts.list.ContactsView;
import com.evnevik.mvp.contacts.item.ContactsListViewModel;

public class ContactsEmptyStateBinding extends ContactsListEmptyBinding implements IndexedRunnable.RunCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are six binding slots in all; slot 1, the inner LinearLayout, hosts three
        // action_row includes placed in slots 3, 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1
                , new String[]{"action_row", "action_row", "action_row"}
                        , new int[]{3, 4, 5}
                        , new int[]{R.layout.action_row,
                        R.layout.action_row,
                        R.layout.action_row});
        // No view is looked up by resource id, so every slot is filled from the layout's binding
        // tags.
        sViewsWithIds = null;
    }

    private final ScrollView mboundView0;
    private final TextImageBinding mboundView1;
    private final TextImageBinding mboundView2;
    private final TextImageBinding mboundView3;
    private final LinearLayout mboundView00;
    private final TextView mboundView01;

    // click callbacks of the three action rows
    private final Runnable mCallback3;
    private final Runnable mCallback4;
    private final Runnable mCallback5;

    public ContactsEmptyStateBinding(DataBindingComponent bindingComponent,
                                     View root) {
        // mapBindings walks the inflated tree once and returns the six views and included
        // bindings, indexed by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ContactsEmptyStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: slot 0, which holds the view model registered in
        // setViewModel.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (ScrollView) bindings[0];
        // Clearing the tag drops the marker mapBindings used to find this view, so the tag is free
        // once mapping is done.
        this.mboundView0.setTag(null);
        this.mboundView00 = (LinearLayout) bindings[1];
        this.mboundView00.setTag(null);
        this.mboundView1 = (TextImageBinding) bindings[3];
        // Registering each row as a contained binding makes it a child of this binding, so it is
        // invalidated, given a lifecycle owner and executed together with this one.
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (TextImageBinding) bindings[4];
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (TextImageBinding) bindings[5];
        setContainedBinding(this.mboundView3);
        this.mboundView01 = (TextView) bindings[2];
        this.mboundView01.setTag(null);
        setRootTag(root);
        // The ids 1, 2 and 3 must match the cases in onIndexedRun, and each one maps to one row's
        // click.
        mCallback3 = new IndexedRunnable(this, 1);
        mCallback4 = new IndexedRunnable(this, 2);
        mCallback5 = new IndexedRunnable(this, 3);
        // Sets the full-rebind bit, so the first binding pass also sets the static texts, icons
        // and callbacks.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The assignment replaces any pending bits with 0x10. That is enough, because 0x10 is
            // part of every mask in executeBindings, so each section runs anyway.
            mDirtyFlags = 0x10L;
        }
        mboundView1.invalidateAll();
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding or any of the three rows still has dirty flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 83 are the only variables this layout binds; any other id returns false, so
        // the caller can tell that the variable was not accepted.
        if (2 == variableId) {
            setPresenter((ContactsView.ContactsListener) variable);
        }
        else if (83 == variableId) {
            setViewModel((ContactsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(ContactsView.ContactsListener Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 marks a presenter change. No binding section tests it, because the presenter
            // is read only when a click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ContactsListViewModel ViewModel) {
        // Moves the slot-0 observer to the new view model, so its property changes reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is registered, so every other id is ignored and reported as
                // unhandled.
                return onChangeViewModel((ContactsListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ContactsListViewModel ViewModel, int fieldId) {
        // Field id 0 means every property may have changed, so it sets the same bit as assigning a
        // new view model. Id 161 sets 0x4, which drives the emptyState read, and id 23 sets 0x8,
        // which drives the searching read.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 161) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a change made while binding runs
            // is kept for the next pass and not lost.
            mDirtyFlags = 0;
        }
        ContactsView.ContactsListener presenter = mPresenter;
        ContactsListViewModel viewModel = mViewModel;
        int viewModelEmptyStateViewVISIBLEViewGONE = 0;
        int viewModelSearchingViewVISIBLEViewGONE;

        // Mask 0x1d covers every view-model-driven bit. For example, if only field 23 changed, the
        // flags are 0x8: 0x8 & 0x19 is nonzero, so searching is read, but 0x8 & 0x15 is zero, so
        // emptyState is skipped and the root's visibility is left as it was.
        if ((dirtyFlags & 0x1dL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    boolean viewModelSearching;
                    if (viewModel != null) {
                        // read viewModel.searching
                        viewModelSearching = viewModel.getSearching();
                    }
                    else {
                        // With no view model, searching counts as false, which maps to GONE.
                        viewModelSearching = false;
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelSearching) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.searching ? View.VISIBLE : View.GONE
                    viewModelSearchingViewVISIBLEViewGONE = ((viewModelSearching) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            else {
                viewModelSearchingViewVISIBLEViewGONE = 0;
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    boolean viewModelEmptyState;
                    if (viewModel != null) {
                        // read viewModel.emptyState
                        viewModelEmptyState = viewModel.getEmptyState();
                    }
                    else {
                        // With no view model, emptyState counts as false, so the whole scroll view
                        // is hidden.
                        viewModelEmptyState = false;
                    }
                if((dirtyFlags & 0x15L) != 0) {
                    if(viewModelEmptyState) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.emptyState ? View.VISIBLE : View.GONE
                    viewModelEmptyStateViewVISIBLEViewGONE = ((viewModelEmptyState) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        else {
            // emptyState's visibility needs no reset here, because it keeps its initial 0 and is
            // applied only when bits in 0x15 are set.
            viewModelSearchingViewVISIBLEViewGONE = 0;
        }
        // batch finished

        if ((dirtyFlags & 0x15L) != 0) {

            // The root scroll view is VISIBLE only while the view model reports emptyState.
            this.mboundView0.setVisibility(viewModelEmptyStateViewVISIBLEViewGONE);
        }
        // Bit 0x10 comes only from invalidateAll, so the static texts, icons and click callbacks
        // are set on a full rebind and not on every property change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClick(mCallback3);
            this.mboundView1.setText(getRoot().getResources().getString(R.string.contacts__add_by_username__highlightable));
            this.mboundView1.setDrawable(getDrawableFromResource(getRoot(), R.drawable.ic_handle));
            this.mboundView2.setOnClick(mCallback4);
            this.mboundView2.setText(getRoot().getResources().getString(R.string.contacts__add_by_qr__highlightable));
            this.mboundView2.setDrawable(getDrawableFromResource(getRoot(), R.drawable.ic_qrcode));
            this.mboundView3.setOnClick(mCallback5);
            this.mboundView3.setText(getRoot().getResources().getString(R.string.contacts__synchronize_contacts__highlightable));
            this.mboundView3.setDrawable(getDrawableFromResource(getRoot(), R.drawable.ic_qrcode));
            TextView view = this.mboundView01;
            // The header text is formatted with no color or size override, only a bold font name.
            com.evnevik.util.animation.TextViewBindings.setFormattedText(view, view.getResources().getString(R.string.chat_list__contacts_empty_header__highlightable),(Integer) null, (Float) null, "roboto_bold");
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The third row is shown only while the view model reports searching.
            this.mboundView3.getRoot().setVisibility(viewModelSearchingViewVISIBLEViewGONE);
        }
        // The rows bind after their values were set above, so each row applies them in this same
        // pass.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
    }
    // dispatches the action row clicks by their callback id
    public final void onIndexedRun(int sourceId) {
        // A click is dropped if no presenter is set, and an unknown id does nothing.
        switch(sourceId) {
            case 1 : {
                ContactsView.ContactsListener presenter = mPresenter;
                if((presenter) != (null)) {
                    presenter.onAddByUsernameClick();
                }
                break;
            }
            case 2 : {
                ContactsView.ContactsListener presenter = mPresenter;
                if((presenter) != (null)) {
                    presenter.onAddByQrCodeClick();
                }
                break;
            }
            case 3 : {
                ContactsView.ContactsListener presenter = mPresenter;
                if((presenter) != (null)) {
                    presenter.onSynchronizeContactsClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
