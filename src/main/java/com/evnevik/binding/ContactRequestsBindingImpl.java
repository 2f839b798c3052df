/*
 * Binds a ContactRequestListViewModel to the contact-request screen: a progress bar shows while
 * loading, an empty-state layout shows when the list is empty, and the RecyclerView shows only
 * when neither applies. Setters and observed field changes set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits and updates only the views whose mask
 * matches. Bit 0x40 means everything is stale and is part of every mask, so the first pass after
 * construction or invalidateAll writes every view. The included toolbar binding is invalidated,
 * checked and executed alongside this one.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.RecyclerView;

import com.tungsten.app.R;
import com.evnevik.mvp.contacts.request.list.view.ContactRequestListView;
import com.evnevik.mvp.contacts.request.list.view.model.ContactRequestListViewModel;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ContactRequestsBindingImpl extends ContactRequestsBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(6);
        // The root at index 0 includes the toolbar layout, whose binding lands at index 4 of the
        // mapped array.
        includes.setIncludes(0, new String[]{"toolbar"}, new int[]{4}, new int[]{R.layout.toolbar});
        viewsWithIds = new SparseIntArray();
        // The empty-state description has no binding expression and is located by its id, at index
        // 5.
        viewsWithIds.put(R.id.empty_view_description, 5);
    }

    private final LinearLayout rootLayout;
    private final RelativeLayout contentLayout;
    private final ProgressBar progressBar;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;

    public ContactRequestsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings locates the 6 views through their tags, the include entry and the id table,
        // and returns them in index order for the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private ContactRequestsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed, 0 for the toolbar and 1 for the view model, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
                , (RecyclerView) bindings[1]
                , (TextView) bindings[5]
                , (ToolbarBindingBase) bindings[4]
        );
        // Each located view's tag is cleared once it has been mapped.
        this.list.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        // Associates this binding with the root view so DataBindingUtil can find it from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 sits in every mask in executeBindings and forces a full rebind; the toolbar bit
            // 0x1 is not kept because the toolbar is invalidated directly on the next line.
            mDirtyFlags = 0x40;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 2 or 83 returns false, telling the caller this layout has no such
        // variable; a value of the wrong type fails the cast.
        boolean variableSet = true;
        // 2: presenter, 83: viewModel
        if (2 == variableId) {
            setPresenter((ContactRequestListView.ContactRequestListener) variable);
        } else if (83 == variableId) {
            setViewModel((ContactRequestListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(ContactRequestListView.ContactRequestListener presenter) {
        // Only stored: executeBindings reads no presenter, so no dirty bit is set and no rebind is
        // requested.
        this.presenter = presenter;
    }

    @Override
    public void setViewModel(ContactRequestListViewModel viewModel) {
        // Moves the listener in observation slot 1 to the new view model, so its later
        // notifications reach onViewModelChanged; passing null just drops the old registration.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 is in every view-model mask, so a new view model refreshes every dependent
            // view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included toolbar on the same lifecycle owner as this binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onToolbarChanged((ToolbarBindingBase) object, fieldId);
            case 1:
                return onViewModelChanged((ContactRequestListViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onToolbarChanged(ToolbarBindingBase Toolbar, int fieldId) {
        // Field id 0 signals that the whole toolbar object changed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onViewModelChanged(ContactRequestListViewModel ViewModel, int fieldId) {
        // Each field id maps to one bit: 0 (whole object) to 0x2, 161 to 0x8, 165 to 0x10 and 28
        // to 0x20. Returning true tells the caller a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 161) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 165) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 28) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the bits under the lock means changes that arrive during
            // binding set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int listAndroidDatabindingViewDataBindingVISIBLEViewModeBooleanViewGONEViewDataBindingGONE = 0;
        ItemBinding itemBinding = null;
        ContactRequestListViewModel viewModel = this.viewModel;
        List items = null;
        boolean viewModelIsLoading = false;
        int progressBarAndroidDatabindingViewDataBindingVISIBLEViewModeBooleanViewGONEViewDataBindingGONE = 0;
        boolean viewModelIsEmpty = false;
        int contentLayoutAndroidDatabindingViewDataBindingVISIBLEViewModelEmptyViewDataBindingGONE = 0;

        // 0x7a is the union of the loading mask 0x52, the items mask 0x62 and the empty mask 0x5a.
        if ((dirtyFlags & 0x7aL) != 0) {

            // 0x52 is 0x40, 0x10 or 0x2, that is a full rebind, field 165 or a new view model.
            // With no view model, isLoading stays false and the bar gets GONE.
            if ((dirtyFlags & 0x52L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
                if ((dirtyFlags & 0x52L) != 0) {
                    if (viewModelIsLoading) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }

                progressBarAndroidDatabindingViewDataBindingVISIBLEViewModeBooleanViewGONEViewDataBindingGONE = ((viewModelIsLoading) ? (View.VISIBLE) : (View.GONE));
            }
            // Items and their item binding are re-read together under 0x62, which adds field 28's
            // bit 0x20.
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemBinding
                    itemBinding = viewModel.getItemBinding();

                    // read viewModel.items
                    items = viewModel.getItems();
                }
            }
            // 0x5a covers both results that depend on isEmpty: the empty-state layout and the
            // list.
            if ((dirtyFlags & 0x5aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.isEmpty
                    viewModelIsEmpty = viewModel.isEmpty();
                }
                if ((dirtyFlags & 0x4aL) != 0) {
                    if (viewModelIsEmpty) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x5aL) != 0) {
                    if (viewModelIsEmpty) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }

                // The empty-state layout shows only for an empty list: isEmpty true gives VISIBLE,
                // false gives GONE.
                contentLayoutAndroidDatabindingViewDataBindingVISIBLEViewModelEmptyViewDataBindingGONE = ((viewModelIsEmpty) ? (View.VISIBLE) : (View.GONE));
            }
        }

        // 0x2000 is set just above when the list is not empty. isLoading is read again here
        // because a change to field 161 alone (bit 0x8) skips the first loading read, yet the
        // list's visibility still needs it.
        if ((dirtyFlags & 0x2000L) != 0) {

            if (viewModel != null) {
                // read viewModel.isLoading
                viewModelIsLoading = viewModel.isLoading();
            }
            if ((dirtyFlags & 0x52L) != 0) {
                if (viewModelIsLoading) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        }

        if ((dirtyFlags & 0x5aL) != 0) {

            // the list is hidden while empty as well as while loading
            if (viewModelIsEmpty) {
                viewModelIsLoading = true;
            }
            if ((dirtyFlags & 0x5aL) != 0) {
                if (viewModelIsLoading) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }

            // Worked cases: empty true gives GONE; empty false with loading true gives GONE; both
            // false gives VISIBLE.
            listAndroidDatabindingViewDataBindingVISIBLEViewModeBooleanViewGONEViewDataBindingGONE = ((viewModelIsLoading) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x5aL) != 0) {
            this.list.setVisibility(listAndroidDatabindingViewDataBindingVISIBLEViewModeBooleanViewGONEViewDataBindingGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The adapter is rebound only on item or view-model changes; the adapter, item ids,
            // view holder factory and differ config are all passed as null.
            BindingRecyclerViewAdapters.setAdapter(this.list, itemBinding, items, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null, (AsyncDifferConfig) null);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            this.contentLayout.setVisibility(contentLayoutAndroidDatabindingViewDataBindingVISIBLEViewModelEmptyViewDataBindingGONE);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            this.progressBar.setVisibility(progressBarAndroidDatabindingViewDataBindingVISIBLEViewModeBooleanViewGONEViewDataBindingGONE);
        }
        // Runs the toolbar's own pending bindings after this binding's views are written.
        executeBindingsOn(toolbar);
    }
}
