/*
 * Abstract binding for the add/remove group members layout. It holds the included toolbar binding
 * and the model and navigator variables, and its inflate helpers build the concrete subclass
 * through DataBindingUtil. GroupMembersBinding supplies the setters that store these variables and
 * push them into the toolbar.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chatgroup.members.manage.AddRemoveGroupMembersView;
import com.evnevik.mvp.chatgroup.members.manage.item.AddRemoveGroupMembersViewModel;
import com.tungsten.app.R;

public abstract class AddRemoveGroupMembersBinding extends ViewDataBinding {

    public final ToolbarGroupMembersBinding toolbarBinding;
    protected AddRemoveGroupMembersViewModel mModel;
    protected AddRemoveGroupMembersView.Navigator mMembersModel;

    protected AddRemoveGroupMembersBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ToolbarGroupMembersBinding toolbarBinding)
    {
        super(bindingComponent, root, localFieldCount);
        this.toolbarBinding = toolbarBinding;
        // Marking the toolbar as a contained binding makes its rebind requests go through this
        // binding instead of being scheduled on their own.
        setContainedBinding(this.toolbarBinding);
    }

    @NonNull
    public static AddRemoveGroupMembersBinding inflate(LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static AddRemoveGroupMembersBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent)
    {
        // The view is inflated with no parent and is not attached, so the caller must add the
        // returned root to a container itself.
        return (AddRemoveGroupMembersBinding) DataBindingUtil.inflate(inflater, R.layout.view_add_remove_group_members, null, false, bindingComponent);
    }

    public abstract void setModel(@Nullable AddRemoveGroupMembersViewModel model);

    public abstract void setMembersModel(@Nullable AddRemoveGroupMembersView.Navigator membersModel);
}
