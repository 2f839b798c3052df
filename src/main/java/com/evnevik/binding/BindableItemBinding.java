/*
 * Binds a single-view item that accepts two untyped variables, ids 1 and 2, and keeps them in the
 * inherited first and second item fields. The setters only store the values: they raise no dirty
 * bit and request no rebind. executeBindings writes nothing to the view, so a binding pass only
 * clears the pending flag.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BindableItemBinding extends ObjectPairBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = null;
    }

    private final View view1;

    private long mDirtyFlags = -1L;

    public BindableItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        // One binding slot: index 0 is the root view itself, with no includes and no id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private BindableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0);
        this.view1 = (View) bindings[0];
        this.view1.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the initial -1 with the single full-rebind bit 4, so
        // hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            mDirtyFlags = 4L;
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
            setSecondItem(variable);
        }
        else if (1 == variableId)
        {
            setFirstItem(variable);
        }
        else
        {
            variableSet = false;
        }
        // Any other id returns false, telling the caller the variable does not belong to this
        // layout.
        return variableSet;
    }

    public void setSecondItem(@Nullable Object SecondItem)
    {
        this.mSecondItem = SecondItem;
    }

    public void setFirstItem(@Nullable Object FirstItem)
    {
        this.mFirstItem = FirstItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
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
    }
}
