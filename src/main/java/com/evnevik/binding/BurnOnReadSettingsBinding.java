/*
 * Declares the binding for the burn-on-read settings layout. It exposes the root LinearLayout and
 * the included toolbar binding, and it holds four variables that subclasses bind through the
 * abstract setters. The static inflate methods build the view tree from view_burn_on_read_settings
 * through DataBindingUtil.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.chat.burnonread.BurnOnReadNavigator;
import com.evnevik.mvp.chat.burnonread.BurnOnReadViewModel;
import com.evnevik.mvp.chat.burnonread.settings.view.BurnOnReadSettingsView;
import com.evnevik.mvp.chat.burnonread.settings.viewmodel.BurnOnReadSettingsViewModel;
import com.tungsten.app.R;

public abstract class BurnOnReadSettingsBinding extends ViewDataBinding {
    public final LinearLayout settingsRoot;
    public final ToolbarBinding2 toolbar;
    protected BurnOnReadSettingsView.ToggleListener mModel;
    protected BurnOnReadNavigator.ItemChosenListener mCallback;
    protected BurnOnReadViewModel mSummary;
    protected BurnOnReadSettingsViewModel mPresenter;

    protected BurnOnReadSettingsBinding(DataBindingComponent bindingComponent, View rootView,
                                        int localFieldCount, LinearLayout settingsRoot, ToolbarBinding2 toolbar) {
        super(bindingComponent, rootView, localFieldCount);
        this.settingsRoot = settingsRoot;
        this.toolbar = toolbar;
        // Registering the toolbar as a contained binding makes its rebinds run through this
        // binding.
        setContainedBinding(this.toolbar);
    }

    public static BurnOnReadSettingsBinding inflate(LayoutInflater inflater) {
        // Uses the default DataBindingComponent that DataBindingUtil holds.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BurnOnReadSettingsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and is not attached, so the caller must add
        // getRoot() to a container.
        return (BurnOnReadSettingsBinding) DataBindingUtil.inflate(inflater, R.layout.view_burn_on_read_settings, null, false, bindingComponent);
    }

    public abstract void setCallback(BurnOnReadNavigator.ItemChosenListener Callback);

    public abstract void setSummary(BurnOnReadViewModel Summary);

    public abstract void setModel(BurnOnReadSettingsView.ToggleListener Model);

    public abstract void setPresenter(BurnOnReadSettingsViewModel Presenter);
}
