/*
 * Binds a layout of an app bar, spinner, search view, tab strip and toolbar, and fills the spinner
 * from a ChooseViewModel. Setting the presenter registers it in observed slot 1 and marks bit 0x2.
 * A whole-object change of the presenter, or of its suggestion list observed in slot 0, marks bit
 * 0x2 or 0x1. executeBindings then reads the item binding and list from the presenter, moves the
 * slot 0 observation to that list and rebuilds the spinner adapter.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.evnevik.mvp.chat.forward.choose.view.ChooseView;
import com.evnevik.mvp.chat.forward.choose.viewmodel.ChooseViewModel;
import com.evnevik.mvp.contacts.item.ContactViewModel;
import com.tungsten.app.R;

public class ForwardChooseBinding3 extends ForwardChooseBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Views with ids land at fixed indices of the bindings array: toolbar 2, search 3, tabs 4.
     * Indices 0 and 1 are the tagged app bar and spinner.
     */
    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.search, 3);
        sViewsWithIds.put(R.id.tabs, 4);
    }

    private final AppBarLayout appBar;

    /**
     * Bits: 0x1 for a suggestion list change, 0x2 for a presenter set or changed, 0x8 for a full
     * invalidate. The initial -1 is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ForwardChooseBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ForwardChooseBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 2, (android.widget.Spinner) bindings[1], (androidx.appcompat.widget.SearchView) bindings[3], (com.google.android.material.tabs.TabLayout) bindings[4], (androidx.appcompat.widget.Toolbar) bindings[2]);
        this.appBar = (com.google.android.material.appbar.AppBarLayout) bindings[0];
        this.appBar.setTag(null);
        this.spinner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (mDirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        boolean variableSet = true;
        if (2 == variableId)
        {
            setViewModel((ChooseView.ChooseListener) variable);
        }
        else if (83 == variableId)
        {
            setPresenter((ChooseViewModel) variable);
        }
        else
        {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the listener and raises no dirty bit, because no view in this binding reads it.
     */
    @Override
    public void setViewModel(@Nullable ChooseView.ChooseListener viewModel)
    {
        this.viewModel = viewModel;
    }

    @Override
    public void setPresenter(@Nullable ChooseViewModel presenter)
    {
        // Registering slot 1 first makes later changes of the new presenter reach
        // onChangeChooseModel, and the previous presenter stops being observed.
        updateRegistration(1, presenter);
        this.presenter = presenter;
        synchronized (this)
        {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId)
        {
            case 0:
                return onChangeSuggestions((me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<ContactViewModel>) object, fieldId);
            case 1:
                return onChangeChooseModel((ChooseViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0, a change of the whole observed object, marks the list dirty. Other ids
     * return false, so no rebind follows.
     */
    private boolean onChangeSuggestions(me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<ContactViewModel> Suggestions, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeChooseModel(ChooseViewModel ChooseModel, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ChooseViewModel presenter = this.presenter;
        me.tatarka.bindingcollectionadapter2.OnItemBind<ContactViewModel> spinnerBinding = null;
        me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<ContactViewModel> spinnerSuggestions = null;

        // Mask 0xb covers 0x1, 0x2 and 0x8, so a list change, a new presenter or a full invalidate
        // each rebuild the spinner. For example, dirtyFlags 0x1 gives 0x1 & 0xb = 0x1, which is
        // non-zero.
        if ((dirtyFlags & 0xbL) != 0)
        {

            if (presenter != null)
            {
                // read presenter.spinnerBinding
                spinnerBinding = presenter.getSpinnerBinding();
                // read presenter.spinnerSuggestions
                spinnerSuggestions = presenter.getSpinnerItems();
            }
            // Re-registering slot 0 on every pass makes the binding observe whichever list the
            // presenter now returns. With a null presenter the slot is cleared and a null list is
            // passed on.
            updateRegistration(0, spinnerSuggestions);

        }
        if ((dirtyFlags & 0xbL) != 0)
        {
            // The adapter gets the presenter's item binding, the suggestion list and the dropdown
            // item layout. No custom adapter, item ids or enabled filter are supplied.
            me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.setAdapter(this.spinner, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(spinnerBinding), (Integer) null, spinnerSuggestions, (me.tatarka.bindingcollectionadapter2.BindingListViewAdapter) null, R.layout.forward_message_spinner_dropdown_item, (me.tatarka.bindingcollectionadapter2.BindingListViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingListViewAdapter.ItemIsEnabled) null);
        }
    }
}
