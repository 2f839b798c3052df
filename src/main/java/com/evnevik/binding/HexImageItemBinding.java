/*
 * Abstract binding that exposes a HexImageView as a public field and stores a drawer events
 * handler. Subclasses implement setDrawerItem; in ProfileDrawerItemBinding it stores the handler
 * and requests a rebind.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.dashboard.view.DrawerEvents;
import com.evnevik.mvp.widgets.HexImageView;

public abstract class HexImageItemBinding extends ViewDataBinding {
    public final HexImageView avatarImage;
    protected DrawerEvents drawerItem;


    protected HexImageItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , HexImageView avatarImage
        ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
    }
    public abstract void setDrawerItem(@Nullable DrawerEvents drawerItem);

}
