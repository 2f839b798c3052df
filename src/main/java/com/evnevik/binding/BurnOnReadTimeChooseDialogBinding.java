/*
 * Declares the binding for the burn-on-read time choice dialog layout. It exposes the title
 * TextView and the RecyclerView of time options, and it holds a presenter variable that subclasses
 * bind through setPresenter. The inflate methods build view_burn_on_read_time_choose_dialog with
 * no parent. They use the default DataBindingComponent unless one is passed in.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnevik.mvp.chat.burnonread.dialog.BurnOnReadTimeChooseViewModel;
import com.tungsten.app.R;

public abstract class BurnOnReadTimeChooseDialogBinding extends ViewDataBinding {
    public final TextView titleText;
    public final RecyclerView timeOptionsList;
    protected BurnOnReadTimeChooseViewModel mPresenter;

    protected BurnOnReadTimeChooseDialogBinding(DataBindingComponent bindingComponent, View rootView,
                                                int localFieldCount, TextView titleText, RecyclerView timeOptionsList) {
        // The constructor receives no included binding, so nothing is registered with
        // setContainedBinding, unlike in the settings binding.
        super(bindingComponent, rootView, localFieldCount);
        this.titleText = titleText;
        this.timeOptionsList = timeOptionsList;
    }

    public static BurnOnReadTimeChooseDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BurnOnReadTimeChooseDialogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return (BurnOnReadTimeChooseDialogBinding) DataBindingUtil.inflate(inflater, R.layout.view_burn_on_read_time_choose_dialog, null, false, bindingComponent);
    }

    public abstract void setPresenter(BurnOnReadTimeChooseViewModel Presenter);
}
