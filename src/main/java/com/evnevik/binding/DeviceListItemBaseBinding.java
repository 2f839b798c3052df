/*
 * Base for the device list row binding. It holds the row's title view, plus the item view model
 * and click listener that the concrete subclass sets, binds into the row's views and passes on
 * when the row is clicked.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.v2.device.list.DeviceListItemClickListener;
import com.evnevik.mvp.v2.device.list.DeviceListItemViewModel;

public abstract class DeviceListItemBaseBinding extends ViewDataBinding {
    protected DeviceListItemViewModel itemModel;
    protected DeviceListItemClickListener itemClickListener;
    public final TextView titleText;

    protected DeviceListItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }
}
