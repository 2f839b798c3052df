/*
 * Abstract binding for a device list screen. It holds the RecyclerView of devices and the view
 * model, and leaves setViewModel to a concrete subclass that turns the model into view updates.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevik.mvp.v2.device.list.DeviceListViewModel;

public abstract class DeviceListBaseBinding extends ViewDataBinding {
    
    public final RecyclerView recyclerDevices;
    
    protected DeviceListViewModel mViewModel;
    
    protected DeviceListBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerDevices
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerDevices = recyclerDevices;
    }
    
    public abstract void setViewModel(DeviceListViewModel viewModel);
}
