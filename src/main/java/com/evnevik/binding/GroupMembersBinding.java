/*
 * Binds the add/remove group members layout: a root linear layout with a recycler view and a
 * progress bar, plus the included toolbar binding. Setting the model registers it in observed slot
 * 1, so its property changes reach onChangeModel and each sets its own dirty bit. Setting the
 * navigator only marks its bit. executeBindings reads only the model values whose bits are set and
 * switches list and progress visibility. It also rebuilds the recycler adapter, pushes the
 * editable flag and navigator into the toolbar, then runs the toolbar's pending bindings in the
 * same pass.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevik.mvp.chatgroup.members.manage.AddRemoveGroupMembersView;
import com.evnevik.mvp.chatgroup.members.manage.item.AddRemoveGroupMembersViewModel;
import com.tungsten.app.R;

import java.util.List;

public class GroupMembersBinding extends AddRemoveGroupMembersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static
    {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Four binding slots in total. The root layout at index 0 includes the toolbar layout,
        // whose binding is stored at index 3, leaving 1 and 2 for the recycler view and progress
        // bar.
        sIncludes.setIncludes(0, new String[]{"toolbar_group_members"}, new int[]{3}, new int[]{R.layout.toolbar_group_members});
        sViewsWithIds = null;
    }

    private final LinearLayout rootLayout;
    private final RecyclerView recyclerView;
    private final ProgressBar progressBar;

    // Dirty bits: 0x1 toolbar, 0x2 model, 0x4 membersModel, 0x8 editable,
    // 0x10 loading, 0x20/0x40 list content, 0x80 invalidate all.
    private long mDirtyFlags = -1L;

    public GroupMembersBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GroupMembersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Two observed slots: 0 for the toolbar and 1 for the model. bindings[3] is the included
        // toolbar binding built from the include table.
        super(bindingComponent, root, 2, (com.evnevik.binding.ToolbarGroupMembersBinding) bindings[3]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            mDirtyFlags = 128L;
        }
        // The toolbar is invalidated too, so a full rebind here also refreshes the included
        // layout.
        toolbarBinding.invalidateAll();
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
        // Pending work in the included toolbar also counts as pending for this binding.
        if (toolbarBinding.hasPendingBindings())
        {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        boolean variableSet = true;
        if (2 == variableId)
        {
            setMembersModel((AddRemoveGroupMembersView.Navigator) variable);
        }
        else if (83 == variableId)
        {
            setModel((AddRemoveGroupMembersViewModel) variable);
        }
        else
        {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMembersModel(@Nullable AddRemoveGroupMembersView.Navigator membersModel)
    {
        this.mMembersModel = membersModel;
        synchronized (this)
        {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable AddRemoveGroupMembersViewModel model)
    {
        // Registering before storing makes the new model's property changes reach onChangeModel
        // and stops observing the previous model.
        updateRegistration(1, model);
        this.mModel = model;
        synchronized (this)
        {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner)
    {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar gets the same lifecycle owner, so its observation follows the same
        // lifecycle.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId)
        {
            case 0:
                return onChangeToolbar((com.evnevik.binding.ToolbarGroupMembersBinding) object, fieldId);
            case 1:
                return onChangeModel((AddRemoveGroupMembersViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarGroupMembersBinding Toolbar, int fieldId)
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

    /**
     * Each field id maps to one dirty bit: 0 to 0x2, 81 to 0x8, 165 to 0x10, 53 to 0x20 and 28 to
     * 0x40. Unknown ids return false and cause no rebind.
     */
    private boolean onChangeModel(AddRemoveGroupMembersViewModel Model, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 81)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 165)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 53)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 28)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x40L;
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
        AddRemoveGroupMembersView.Navigator membersModel = this.mMembersModel;
        AddRemoveGroupMembersViewModel model = this.mModel;
        int recyclerVisibility;
        int progressVisibility;
        me.tatarka.bindingcollectionadapter2.ItemBinding itemBinding;
        boolean editable;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds itemIdResolver;
        List items;
        // Mask 0xfa holds every bit that needs model values. When only the navigator bit 0x4 is
        // set, the model is not read and the else branch runs. Its defaults stay unapplied because
        // the 0x92, 0xe2 and 0x8a blocks below are skipped too.
        if ((dirtyFlags & 0xfaL) != 0)
        {
            // Mask 0x92 covers a new model, a loading change and a full invalidate.
            long loadingFlags = dirtyFlags & 0x92L;
            if (loadingFlags != 0)
            {
                boolean viewModelIsLoading;
                if (model != null)
                {
                    // read viewModel.isLoading
                    viewModelIsLoading = model.isLoading();
                }
                else
                {
                    // A null model counts as not loading, so the list shows and the progress bar
                    // hides.
                    viewModelIsLoading = false;
                }
                if (loadingFlags != 0)
                {
                    dirtyFlags |= viewModelIsLoading ? 0x200L | 0x800L : 0x100L | 0x400L;
                }
                // 8 and 0 are View.GONE and View.VISIBLE. With isLoading true the list is gone and
                // the progress bar visible; with false it is the reverse.
                recyclerVisibility = viewModelIsLoading ? 8 : 0;
                progressVisibility = viewModelIsLoading ? 0 : 8;
            }
            else
            {
                // These zeros are never applied, because the visibility block below runs only when
                // a 0x92 bit is set.
                recyclerVisibility = 0;
                progressVisibility = 0;
            }
            // Mask 0xe2 covers a new model, the two list-content bits and a full invalidate. All
            // three adapter inputs are read together, so they come from the same model.
            if ((dirtyFlags & 0xe2L) != 0 && model != null)
            {
                itemBinding = model.getItemBinding();
                itemIdResolver = model.getItemIdResolver();
                items = model.getItems();
            }
            else
            {
                itemBinding = null;
                itemIdResolver = null;
                items = null;
            }
            // Mask 0x8a rereads editable only on a new model, an editable change or a full
            // invalidate. Without a model it falls back to false.
            if ((dirtyFlags & 0x8aL) != 0 && model != null)
            {
                editable = model.isEditable();
            }
            else
            {
                editable = false;
            }
        }
        else
        {
            itemBinding = null;
            items = null;
            itemIdResolver = null;
            editable = false;
            recyclerVisibility = 0;
            progressVisibility = 0;
        }
        if ((dirtyFlags & 0x92L) != 0)
        {
            this.recyclerView.setVisibility(recyclerVisibility);
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0xe2L) != 0)
        {
            // The adapter gets the model's item binding, items and id resolver, with no custom
            // adapter, view holder factory or differ config.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, itemBinding, items, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, itemIdResolver, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
        }
        if ((dirtyFlags & 0x8aL) != 0)
        {
            this.toolbarBinding.setSelectable(editable);
        }
        // Mask 0x84 forwards the navigator only when it changed or on a full invalidate.
        if ((dirtyFlags & 0x84L) != 0)
        {
            this.toolbarBinding.setMembersModel(membersModel);
        }
        // This runs after the values above were pushed into the toolbar, so the toolbar binds them
        // in this same pass.
        executeBindingsOn(this.toolbarBinding);
    }
}
