/*
 * Abstract binding base whose subclass passes in the root view, a local field count, six text
 * views and a divider, and must implement the two setters that receive the header and details
 * models. Once the constructor has stored them, the view references are public and final.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.v2.device.details.DeviceDetailsView;
import com.evnevik.mvp.v2.device.details.DeviceDetailsViewModel;

public abstract class DeviceDetailsBinding extends ViewDataBinding {

    // variables
    protected DeviceDetailsView deviceHeaderViewModel;
    /**
     * The two protected model fields stay null until something assigns them. The header slot is
     * typed DeviceDetailsView, even though its setter is called setHeaderViewModel.
     */
    protected DeviceDetailsViewModel deviceDetailsViewModel;
    // UI components
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView statusText;
    public final TextView valueText;
    public final TextView labelText;
    public final TextView hintText;
    public final View dividerView;

    protected DeviceDetailsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView titleText
            , TextView subtitleText
            , TextView statusText
            , TextView valueText
            , TextView labelText
            , TextView hintText
            , View dividerView
    ) {
        // The superclass is given the local field count, which sizes how many observable fields
        // can be registered, before the view references are stored.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.dividerView = dividerView;
    }

    public abstract void setHeaderViewModel(DeviceDetailsView ViewModel);

    public abstract void setDeviceDetailsViewModel(DeviceDetailsViewModel ViewModel);

}
