/*
 * Declares the abstract binding for a burn-on-read item, which holds a BurnOnReadViewModel and an
 * ItemChosenListener that subclasses store and apply through the two abstract setters.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.burnonread.BurnOnReadNavigator.ItemChosenListener;
import com.evnevik.mvp.chat.burnonread.BurnOnReadViewModel;

public abstract class BurnOnReadBinding extends ViewDataBinding {
    protected ItemChosenListener callback;
    protected BurnOnReadViewModel viewModel;

    public abstract void setCallback(ItemChosenListener itemChosenListener);

    public abstract void setViewModel(BurnOnReadViewModel burnOnReadViewModel);

    /**
     * The int goes to ViewDataBinding unchanged; BurnOnReadItemBinding passes 2, one for each of
     * its LiveData fields.
     */
    protected BurnOnReadBinding(DataBindingComponent dataBindingComponent, View view, int i) {
        super(dataBindingComponent, view, i);
    }
}
