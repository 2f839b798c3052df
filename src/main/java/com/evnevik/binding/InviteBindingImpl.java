/*
 * Hands the view model's items, the item_invite layout and the presenter to ListBinder.populate
 * for the list layout. Both setters and invalidateAll set a bit inside mask 0x7, so any of them
 * repopulates the list on the next executeBindings. The view model is not observed, so changes
 * inside it show only after setViewModel or invalidateAll is called again.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.j.binding.list.ListBinder;
import com.tungsten.app.R;
import com.evnevik.mvp.contacts.invite.view.InviteView;
import com.evnevik.mvp.contacts.invite2.InviteItemList;

import java.util.List;

public class InviteBindingImpl extends InviteBinding {

    /**
     * This layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // The title is found by id at index 2 and becomes messageText.
        viewsWithIds.put(R.id.invite_view_title, 2);
    }

    private final LinearLayout listLayout;
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public InviteBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private InviteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange never has a registration to report.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.listLayout = (LinearLayout) bindings[1];
        this.listLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit; like 0x1 (presenter) and 0x2 (view model), it falls
            // inside mask 0x7.
            mDirtyFlags = 0x4;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 2: presenter, 83: viewModel
        if (2 == variableId) {
            setPresenter((InviteView.InviteItemListener) variable);
        } else if (83 == variableId) {
            setViewModel((InviteItemList) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(InviteView.InviteItemListener presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(InviteItemList viewModel) {
        // No updateRegistration call here, so only a fresh call to this setter refreshes the list.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InviteView.InviteItemListener presenter = this.presenter;
        InviteItemList viewModel = this.viewModel;
        List viewModelItems = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model, the items passed on stay null.
            if (viewModel != null) {
                // read viewModel.items
                viewModelItems = viewModel.getItems();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ListBinder.populate(this.listLayout, viewModelItems, R.layout.item_invite, presenter);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
