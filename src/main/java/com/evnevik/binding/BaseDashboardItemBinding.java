/*
 * Abstract base that holds the conversation row and the drawer events handler for dashboard items.
 * Subclasses such as AvatarItemBinding set these fields and read them when binding and on taps.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.dashboard.view.DrawerEvents;
import com.evnevik.mvp.dashboard.conversation.ConversationRow;

public abstract class BaseDashboardItemBinding extends ViewDataBinding {
    protected ConversationRow avatarItem;
    protected DrawerEvents drawerItem;


    protected BaseDashboardItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
