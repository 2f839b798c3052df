/*
 * Declares the binding for the drawer's profile actions layout. It holds the presenter and the
 * conversation row that clicks report, and its static inflate methods build the layout through
 * DataBindingUtil.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;

public abstract class DrawerProfileActionsBinding extends ViewDataBinding {
    protected DrawerProfileActionsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
    protected com.evnevik.mvp.dashboard.view.DrawerEvents mPresenter;
    protected com.evnevik.mvp.dashboard.conversation.ConversationRow mItem;

    public static DrawerProfileActionsBinding inflate(LayoutInflater inflater) {
        // Uses the application-wide default DataBindingComponent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DrawerProfileActionsBinding inflate(LayoutInflater inflater,
        DataBindingComponent bindingComponent) {
        // The parent is null and attachToParent is false, so the caller must add the returned root
        // view to a container itself.
        return DataBindingUtil.inflate(inflater, R.layout.drawer_profile_actions, null, false, bindingComponent);
    }
}
