/*
 * Holds the two views of one selectable burn-on-read interval row, a title label and a radio
 * button, plus the interval, view model and listener that a concrete binding stores through its
 * setters and reads when it binds. Subclasses find the views in the inflated layout and pass them
 * up through the protected constructor.
 */
package com.evnevik.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.domain.burn.BurningTime;
import com.evnevik.mvp.chat.burnonread.dialog.BurnOnReadTimeChooseViewModel;
import com.evnevik.mvp.chat.burnonread.dialog.OnIntervalChangedListener;

/**
 * Base binding for a single selectable burn-on-read interval row.
 */
public abstract class BurnOnReadBaseBinding extends ViewDataBinding {

    // views
    @NonNull public final TextView titleText;
    @NonNull public final RadioButton radioButton;

    // variables
    protected BurningTime item;
    protected BurnOnReadTimeChooseViewModel viewModel;
    protected OnIntervalChangedListener listener;

    protected BurnOnReadBaseBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root,
            int localFieldCount,
            @NonNull RadioButton radioButton,
            @NonNull TextView titleText
    ) {
        // The base binding setup runs first; only then are the views the subclass already found
        // stored.
        super(bindingComponent, root, localFieldCount);
        this.radioButton = radioButton;
        this.titleText = titleText;
    }
}
