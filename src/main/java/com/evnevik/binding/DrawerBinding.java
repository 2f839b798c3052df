/*
 * Abstract binding for the navigation drawer that exposes two containers and the included header
 * binding as public fields. It also holds the profile section and presenter variables, which a
 * subclass applies to the views.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.dashboard.view.DrawerEvents;
import com.evnevik.mvp.dashboard.conversation.ConversationSection;

public abstract class DrawerBinding extends ViewDataBinding {

    protected DrawerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout profileContainer, com.evnevik.binding.DrawerHeaderBinding headerBinding, android.widget.LinearLayout settingsContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.profileContainer = profileContainer;
        this.headerBinding = headerBinding;
        // Links the header binding to this one as its container, so the header's rebind requests
        // go through the drawer binding.
        setContainedBinding(this.headerBinding);
        this.settingsContainer = settingsContainer;
    }

    public abstract void setProfile(ConversationSection profile);


    public abstract void setPresenter(DrawerEvents presenter);


    public final android.widget.LinearLayout profileContainer;
    public final com.evnevik.binding.DrawerHeaderBinding headerBinding;
    public final android.widget.LinearLayout settingsContainer;

    protected ConversationSection profile;
    protected DrawerEvents presenter;
}
