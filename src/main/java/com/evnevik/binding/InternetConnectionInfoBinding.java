/*
 * Abstract binding for a connection status text that holds the status view model and offers
 * inflate helpers for the item_internet_connection_info layout.
 */
package com.evnevik.binding;

import android.view.View;

import com.tungsten.app.R;

abstract public class InternetConnectionInfoBinding extends androidx.databinding.ViewDataBinding {


    protected com.evnevik.mvp.widgets.ConnectionStatusViewModel info;



    protected InternetConnectionInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);

    }



    public static InternetConnectionInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set for the application, so callers need not pass
        // one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static InternetConnectionInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, androidx.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding registered for it, typed as
        // this abstract class.
        return androidx.databinding.DataBindingUtil.<InternetConnectionInfoBinding>inflate(inflater, R.layout.item_internet_connection_info, root, attachToRoot, bindingComponent);
    }

    public abstract void setInfo(com.evnevik.mvp.widgets.ConnectionStatusViewModel info);

}
