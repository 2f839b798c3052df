/*
 * Binds the group members toolbar layout: an app bar with a toolbar and an action text whose click
 * calls the navigator's onDoneClick. Setting selectable stores the flag and marks bit 0x1, which
 * executeBindings applies as the text's enabled state. Setting the navigator only stores it,
 * because the click callback reads the field when the click arrives. The click listener is
 * attached once, on the full invalidate from the constructor.
 */
package com.evnevik.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.evnevik.callback.IndexedClickListener;
import com.evnevik.mvp.chatgroup.members.manage.AddRemoveGroupMembersView;
import com.tungsten.app.R;

public class GroupMemberActionBinding extends ToolbarGroupMembersBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new SparseIntArray();
        // Only the toolbar is looked up by id. Bindings indices 0 and 1 are the tagged app bar and
        // action text.
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    private final AppBarLayout appBar;
    private final android.widget.TextView actionText;
    // listeners
    private final View.OnClickListener mCallback;

    /**
     * Bits: 0x1 selectable, 0x2 navigator, 0x4 full invalidate.
     */
    private long mDirtyFlags = -1L;

    public GroupMemberActionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GroupMemberActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.Toolbar) bindings[2]);
        this.appBar = (com.google.android.material.appbar.AppBarLayout) bindings[0];
        this.appBar.setTag(null);
        this.actionText = (android.widget.TextView) bindings[1];
        this.actionText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new IndexedClickListener(this, 1);
        // The listener built just above wraps this binding with index 1, and onIndexedClick
        // ignores that index. invalidateAll then sets bit 0x4 so the first pass attaches it.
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
        if (81 == variableId)
        {
            setSelectable((java.lang.Boolean) variable);
        }
        else if (2 == variableId)
        {
            setMembersModel((AddRemoveGroupMembersView.Navigator) variable);
        }
        else
        {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSelectable(boolean hasSelection)
    {
        this.mHasSelection = hasSelection;
        synchronized (this)
        {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public void setMembersModel(@Nullable AddRemoveGroupMembersView.Navigator membersModel)
    {
        this.mMembersModel = membersModel;
        synchronized (this)
        {
            // Bit 0x2 starts a pass but no view reads it; the stored navigator is used at click
            // time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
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
        boolean hasSelection = this.mHasSelection;
        AddRemoveGroupMembersView.Navigator membersModel = this.mMembersModel;

        // Mask 0x5 applies the enabled state on a selectable change or a full invalidate. For
        // dirtyFlags 0x1, 0x1 & 0x5 is non-zero while the listener block below is skipped.
        if ((dirtyFlags & 0x5L) != 0)
        {
            this.actionText.setEnabled(hasSelection);
        }
        // Only the full invalidate bit attaches the listener, so it is set once rather than on
        // every selection change.
        if ((dirtyFlags & 0x4L) != 0)
        {
            this.actionText.setOnClickListener(mCallback);
        }
    }
    // callback impls

    @Override
    public final void onIndexedClick(int index, android.view.View callbackArg0)
    {
        AddRemoveGroupMembersView.Navigator membersModel = this.mMembersModel;
        // A click before any navigator is set, or after it is set to null, does nothing.
        boolean membersModelJavaLangObjectNull = (membersModel) != (null);
        if (membersModelJavaLangObjectNull)
        {

            membersModel.onDoneClick();
        }
    }
}
