/*
 * Binds the contacts list screen: a frame container holding a RecyclerView, a progress bar and the
 * included empty-state binding. Two local fields are observed: slot 1 is the view model and slot 0
 * is its items list, and each property change sets a dirty bit. executeBindings reads syncing,
 * emptyState, items and itemBinding only when their bits are dirty. From these it sets the list's
 * visibility and adapter and the progress bar's visibility, and it passes the listener and view
 * model on to the empty-state binding. Bits: 0x1 items, 0x2 view model, 0x4 listener, 0x8 field
 * 161, 0x10 field 165, 0x20 full rebind.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.tungsten.app.R;
import com.evnevik.mvp.contacts.list.ContactsView;
import com.evnevik.mvp.contacts.item.ContactsListViewModel;

public class ContactsListBinding2 extends ContactsListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are four slots; the root, slot 0, includes the empty-state layout as slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
                , new String[]{"view_contacts_list_empty"}
                        , new int[]{3}
                        , new int[]{R.layout.view_contacts_list_empty});
        sViewsWithIds = null;
    }

    private final ContactsListEmptyBinding mContactsListEmpty;
    private final ProgressBar mProgressBar;

    public ContactsListBinding2(DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ContactsListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two local fields are the items list (slot 0) and the view model (slot 1); the
        // RecyclerView is slot 1 and the container is slot 0 of the mapped array.
        super(bindingComponent, root, 2, (RecyclerView) bindings[1]
                , (FrameLayout) bindings[0]
        );
        this.recyclerView.setTag(null);
        this.container.setTag(null);
        this.mContactsListEmpty = (ContactsListEmptyBinding) bindings[3];
        // As a contained child, the empty-state binding is invalidated, executed and given the
        // lifecycle owner along with this binding.
        setContainedBinding(this.mContactsListEmpty);
        this.mProgressBar = (ProgressBar) bindings[2];
        this.mProgressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 appears in every mask in executeBindings, so a full invalidate runs every
            // section.
            mDirtyFlags = 0x20L;
        }
        mContactsListEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mContactsListEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 2 is routed to setListener here, and the value is later forwarded to the child's
        // setPresenter.
        if (2 == variableId) {
            setListener((ContactsView.ContactsListener) variable);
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
    public void setListener(ContactsView.ContactsListener Presenter) {
        this.listener = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ContactsListViewModel ViewModel) {
        // Slot 1 now observes the new view model. The items list is registered separately in
        // executeBindings, once it has been read.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mContactsListEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // An items-list change reports field id 0, which sets bit 0x1 and so re-runs the
                // adapter binding.
                return onChangeViewModelItems((ObservableList<java.lang.Object>) object, fieldId);
            case 1 :
                return onChangeViewModel((ContactsListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(ObservableList<java.lang.Object> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ContactsListViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 161) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 165) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 28) {
            // Field 28 sets the same bit as a list change, so a new items list or item binding is
            // re-read and re-registered.
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits 0x40 to 0x800 are added to the local copy only while this pass runs; they are never
        // stored back.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactsView.ContactsListener presenter = listener;
        ContactsListViewModel viewModel = this.viewModel;
        int viewModelEmptyStateViewModelSyncingViewGONEViewVISIBLE = 0;
        boolean viewModelSyncing;
        int viewModelSyncingViewVISIBLEViewGONE;
        me.tatarka.bindingcollectionadapter2.OnItemBind<java.lang.Object> viewModelItemBinding;
        boolean viewModelEmptyState;
        ObservableList<java.lang.Object> viewModelItems;

        if ((dirtyFlags & 0x3bL) != 0) {


            if ((dirtyFlags & 0x32L) != 0) {

                    // Syncing is read under mask 0x32, that is, for a view model change, field 165
                    // or a full rebind.
                    if (viewModel != null) {
                        // read viewModel.syncing
                        viewModelSyncing = viewModel.getSyncing();
                    }
                    else {
                        viewModelSyncing = false;
                    }
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelSyncing) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.syncing ? View.VISIBLE : View.GONE
                    viewModelSyncingViewVISIBLEViewGONE = ((viewModelSyncing) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            else {
                viewModelSyncingViewVISIBLEViewGONE = 0;
                // When syncing was not read, it defaults to false, so the later OR with emptyState
                // still has a value.
                viewModelSyncing = false;
            }
            if ((dirtyFlags & 0x23L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.getItemBinding();
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                    }
                    else {
                        viewModelItems = null;
                        viewModelItemBinding = null;
                    }
                    // Observes whichever list was just read, so later list edits trigger bit 0x1
                    // even after the view model swaps lists.
                    updateRegistration(0, viewModelItems);
            }
            else {
                viewModelItems = null;
                viewModelItemBinding = null;
            }
            if ((dirtyFlags & 0x3aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyState
                        viewModelEmptyState = viewModel.getEmptyState();
                    }
                    else {
                        // With no view model, emptyState is false.
                        viewModelEmptyState = false;
                    }
                if((dirtyFlags & 0x3aL) != 0) {
                    if(viewModelEmptyState) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            else {
                viewModelEmptyState = false;
            }
        }
        else {
            viewModelItemBinding = null;
            viewModelItems = null;
            viewModelSyncingViewVISIBLEViewGONE = 0;
            viewModelSyncing = false;
            viewModelEmptyState = false;
        }
        // batch finished

        if ((dirtyFlags & 0x400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.syncing
                    viewModelSyncing = viewModel.getSyncing();
                }

            if((dirtyFlags & 0x32L) != 0) {
                if(viewModelSyncing) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

        // Example: emptyState false and syncing true gives true, so the list is GONE; only both
        // false makes it VISIBLE.
        if ((dirtyFlags & 0x3aL) != 0) {

            // the list is hidden while it is empty or still syncing
            boolean viewModelEmptyStateViewModelSyncing = viewModelEmptyState || viewModelSyncing;
            if((dirtyFlags & 0x3aL) != 0) {
                if(viewModelEmptyStateViewModelSyncing) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


            // read viewModel.emptyState || viewModel.syncing ? View.GONE : View.VISIBLE
            viewModelEmptyStateViewModelSyncingViewGONEViewVISIBLE = ((viewModelEmptyStateViewModelSyncing) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3aL) != 0) {

            this.recyclerView.setVisibility(viewModelEmptyStateViewModelSyncingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // The items and item layout mapping go to the library adapter, with no custom adapter,
            // item ids, view holder factory or diff config; this step runs when the list, the view
            // model or a full rebind is dirty.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelItems, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null, (androidx.recyclerview.widget.AsyncDifferConfig)null);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // The listener is handed to the child as its presenter only when bit 0x4 or a full
            // rebind is pending.
            this.mContactsListEmpty.setPresenter(presenter);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // The child gets the same view model and registers its own observer on it.
            this.mContactsListEmpty.setViewModel(viewModel);
        }

        if ((dirtyFlags & 0x32L) != 0) {

            // The progress bar is VISIBLE exactly while syncing is true.
            this.mProgressBar.setVisibility(viewModelSyncingViewVISIBLEViewGONE);
        }
        // The child is executed last, so the presenter and view model it was just given are
        // applied in this same pass.
        executeBindingsOn(mContactsListEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
