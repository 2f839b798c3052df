/*
 * Shows a message's read indicators as a RecyclerView list and hides the list unless the view
 * model reports more than one indicator. The view model is registered as observable field 0, so
 * its property notifications arrive at onFieldChange and set dirty bits: 0x1 for the whole model,
 * 0x2 for the multiple-indicators flag, 0x4 for the indicator list, and 0x8 for a full rebind.
 * executeBindings takes and clears the bits, reads only what the set bits need, and applies
 * visibility and adapter separately.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;

import java.util.List;

public class ChatListBinding extends ChatRowBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = null;
    private long mDirtyFlags = -1L;
    // views
    private final androidx.recyclerview.widget.RecyclerView recyclerView;

    public ChatListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }
    private ChatListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used by the view model registration.
        super(bindingComponent, root, 1
            );
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (108 == variableId) {
                setViewModel((ChatMessageViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(ChatMessageViewModel viewModel) {
        // Registering before storing moves the slot's listener off any previous model, so
        // notifications from it stop reaching this binding.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((ChatMessageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChange(ChatMessageViewModel viewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the data binding id for all properties, so it is treated like a new
            // model.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 147: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Property 19 sets both 0x2 and 0x4, so the list and its visibility are refreshed
            // together.
            case 19: {
                synchronized(this) {
                        mDirtyFlags |= 0x6L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evnevik.mvp.chat.view.message2.ChatMessageViewModel viewModel = this.viewModel;
        List viewModelReadIndicators = null;
        boolean viewModelHasMultipleReadIndicators = false;
        int recyclerViewVISIBLErecyclerViewGONE = 0;

        // 0xf covers every trigger; the inner masks pick the parts: 0xd (model, list, full) for
        // the list, 0xb (model, flag, full) for visibility.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.readIndicators
                        viewModelReadIndicators = viewModel.getReadIndicators();
                    }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasMultipleReadIndicators
                    viewModelHasMultipleReadIndicators = viewModel.hasMultipleReadIndicators();
                }
                if((dirtyFlags & 0xbL) != 0) {
                    if(viewModelHasMultipleReadIndicators) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // Example: a null model leaves the flag false, so the list is GONE and the adapter
                // helper gets a null list.
                if(viewModelHasMultipleReadIndicators) {
                    recyclerViewVISIBLErecyclerViewGONE = android.view.View.VISIBLE;
                }
                else {
                    recyclerViewVISIBLErecyclerViewGONE = android.view.View.GONE;
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.recyclerView.setVisibility(recyclerViewVISIBLErecyclerViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Only the item binding and the list are supplied; the null adapter, item ids, view
            // holder factory and differ config leave those choices to the helper.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, com.evnevik.mvp.chat.view.bubble.ReadIndicatorItems.readIndicatorBinding, viewModelReadIndicators, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
        }
    }
}
