/*
 * Abstract base for the contact requests header binding. It exposes the title, icon and
 * description views that the subclass passes in, and holds the header listener and count model as
 * variables that ContactRequestsHeaderBinding sets, observes and binds.
 */
package com.evnevik.binding;

import android.view.View;

import com.evnevik.mvp.avatar.ContactRequestsHeaderListener;
import com.evnevik.mvp.avatar.model.ObservableCount;

@SuppressWarnings("deprecation")
public abstract class ChatHeaderBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final android.widget.TextView titleView;
    public final android.widget.ImageView iconView;
    public final android.widget.TextView descriptionView;
    // variables
    protected ContactRequestsHeaderListener mContactRequestsPresenter;
    /**
     * Set through the subclass setter, which also registers it in slot 0 so that count changes
     * trigger a rebind.
     */
    protected ObservableCount mContactRequestsViewModel;
    /**
    * This constructor should be called from subclasses only.
    */
    protected ChatHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleView
        , android.widget.ImageView iconView
        , android.widget.TextView descriptionView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.descriptionView = descriptionView;
    }
}
