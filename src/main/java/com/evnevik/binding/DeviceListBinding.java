/*
 * Binds a device list layout to a DeviceListViewModel. A Boolean LiveData switches between the
 * RecyclerView and an empty-state container, an observable item list feeds the RecyclerView
 * adapter, and a title resource goes to an included toolbar. setViewModel, the change callbacks
 * and invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings takes a
 * snapshot of those bits, clears them and recomputes only the affected values. The toolbar include
 * is invalidated, checked, given the lifecycle owner and executed along with this binding.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.tungsten.app.R;
import com.evnevik.mvp.v2.DefaultValueLiveData;
import com.evnevik.mvp.v2.device.list.DeviceListViewModel;

public class DeviceListBinding extends DeviceListBaseBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    /**
     * Bits: 0x1 is the empty-state LiveData (slot 0), 0x2 the item list (slot 1), 0x4 the view
     * model and 0x8 a full invalidation. The value starts at -1 until invalidateAll narrows it to
     * 0x8.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final FrameLayout emptyContainer;
    private final TitleBaseBinding includedToolbar;
    
    static {
        // Four view slots: 0 is the root, 1 the empty container, 2 the RecyclerView and 3 the
        // common_toolbar include.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"common_toolbar"}, new int[]{3}, new int[]{R.layout.common_toolbar});
        
        // This layout has no id-only views to map.
        sViewsWithIds = null;
    }
    
    public DeviceListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    
    private DeviceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: one for the empty-state LiveData and one for the observable item
        // list.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[2]
        );
        recyclerDevices.setTag(null);
        includedToolbar = (TitleBaseBinding) bindings[3];
        setContainedBinding(includedToolbar);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        emptyContainer = (FrameLayout) bindings[1];
        emptyContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    /**
     * Setting 0x8 alone is enough, because every mask in executeBindings (0xf, 0xc, 0xd, 0xe)
     * contains it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        includedToolbar.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    /**
     * Only variable id 83 is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (83 == variableId) {
            setViewModel((DeviceListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    /**
     * The 0x4 bit is in every value mask, so a new model makes the next pass re-read the title,
     * the empty state and the items.
     */
    @Override
    public void setViewModel(DeviceListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }
    
    /**
     * Slot 0 maps to bit 0x1 and slot 1 to 0x2; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIsEmpty((DefaultValueLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeItems((me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<Object>) object, fieldId);
        }
        return false;
    }
    
    /**
     * Only fieldId 0 sets the bit and returns true, which asks for a rebind. onChangeItems follows
     * the same rule.
     */
    private boolean onChangeIsEmpty(DefaultValueLiveData<Boolean> IsEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeItems(me.tatarka.bindingcollectionadapter2.collections.MergeObservableList<Object> Items, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * The title is a plain getter and is not observed, so it is read only on a new model or an
     * invalidation (mask 0xc). The empty state is read under 0xd and the items under 0xe.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local holders start at 0 or null, which are the values pushed to the views when no model
        // is set.
        DeviceListViewModel viewModel = mViewModel;
        int recyclerDevicesVisibility = 0;
        int titleInt = 0;
        me.tatarka.bindingcollectionadapter2.OnItemBind<Object> viewModelItemBinding = null;
        me.tatarka.bindingcollectionadapter2.collections.MergeObservableList viewModelItems = null;
        int emptyContainerVisibility = 0;
        
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel.title
                titleInt = viewModel.getTitleRes();
            }
            // Slot 0 is taken from getLoading(). safeUnbox maps null to false, so with no model
            // the list is shown and the empty container is hidden. A true value gives the reverse:
            // the RecyclerView is GONE and the empty container VISIBLE.
            if ((dirtyFlags & 0xdL) != 0) {
                DefaultValueLiveData<Boolean> viewModelIsEmpty = null;
                if (viewModel != null) {
                    // read viewModel.isEmpty
                    viewModelIsEmpty = viewModel.getLoading();
                }
                updateLiveDataRegistration(0, viewModelIsEmpty);
                
                boolean viewModelIsEmptyJavaLangBooleanUnbox = ViewDataBinding.safeUnbox(viewModelIsEmpty != null ? viewModelIsEmpty.getValue() : null);
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelIsEmptyJavaLangBooleanUnbox) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
                }
                
                recyclerDevicesVisibility = viewModelIsEmptyJavaLangBooleanUnbox ? View.GONE : View.VISIBLE;
                emptyContainerVisibility = viewModelIsEmptyJavaLangBooleanUnbox ? View.VISIBLE : View.GONE;
            }
            // The item binding and the list are read together. The list is not a LiveData, so it
            // is observed through updateRegistration in slot 1; a list change sets 0x2 and
            // setAdapter runs again.
            if ((dirtyFlags & 0xeL) != 0) {
                
                if (viewModel != null) {
                    // read viewModel.itemBinding and viewModel.items
                    viewModelItemBinding = viewModel.getItemBinding();
                    viewModelItems = viewModel.getItems();
                }
                updateRegistration(1, viewModelItems);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.recyclerDevices.setVisibility(recyclerDevicesVisibility);
            this.emptyContainer.setVisibility(emptyContainerVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Passes the item binding and the list with no custom adapter, item ids, view holder
            // factory or diff config, so the library's defaults apply.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerDevices, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModelItemBinding), viewModelItems, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With no model, titleInt stays 0 and is still passed to the toolbar.
            this.includedToolbar.setTitle(Integer.valueOf(titleInt));
        }
        // Runs the toolbar's own pending bindings in this same pass.
        executeBindingsOn(this.includedToolbar);
    }
}
