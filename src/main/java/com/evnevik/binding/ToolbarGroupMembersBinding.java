/*
 * Abstract binding for the group members toolbar. It holds the toolbar view plus the navigator and
 * selection flag, which concrete subclasses store through the two setters and read when binding.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chatgroup.members.manage.AddRemoveGroupMembersView;

public abstract class ToolbarGroupMembersBinding extends ViewDataBinding
{
    // views
    public final Toolbar toolbar;
    // variables
    protected AddRemoveGroupMembersView.Navigator mMembersModel;
    /**
     * Stored by setSelectable; GroupMemberActionBinding applies it as the action text's enabled
     * state.
     */
    protected boolean mHasSelection;

    protected ToolbarGroupMembersBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Toolbar toolbar)
    {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setSelectable(boolean hasSelection);

    public abstract void setMembersModel(@Nullable AddRemoveGroupMembersView.Navigator membersModel);
}
