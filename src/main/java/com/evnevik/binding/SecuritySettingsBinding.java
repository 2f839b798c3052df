/*
 * Abstract base for the security settings binding: it holds the SecuritySettingsPresenter used as
 * view model in mViewModel and leaves setViewModel to the subclass that binds the views.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.v2.security.settings.SecuritySettingsPresenter;

public abstract class SecuritySettingsBinding extends ViewDataBinding {

    protected SecuritySettingsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    protected SecuritySettingsPresenter mViewModel;

    public abstract void setViewModel(SecuritySettingsPresenter viewModel);
}
