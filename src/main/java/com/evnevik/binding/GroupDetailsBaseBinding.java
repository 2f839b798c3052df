/*
 * Abstract data-binding base that gives a group-details row binding two protected fields, a member
 * row and a details-view callbacks listener, and passes its constructor arguments to
 * ViewDataBinding.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chatgroup.details.menu.DetailsView;
import com.evnevik.mvp.chatgroup.details.menu.model.GroupMemberRow;

public abstract class GroupDetailsBaseBinding extends ViewDataBinding {
    protected GroupMemberRow chatGroupItem;
    protected DetailsView.DetailsViewCallbacks chatGroupListener;

    protected GroupDetailsBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
