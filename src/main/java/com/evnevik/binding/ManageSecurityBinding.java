/*
 * Abstract binding for the lock management screen that exposes the current and new password input
 * fields and holds the ManageLockViewModel a concrete subclass binds through setViewModel.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.evnevik.mvp.v2.security.manage.ManageLockViewModel;

public abstract class ManageSecurityBinding extends ViewDataBinding {

    public final TextInputEditText currentPassword;
    public final TextInputEditText newPassword;

    protected ManageLockViewModel viewModel;

    protected ManageSecurityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextInputEditText currentPassword, TextInputEditText newPassword) {
        // localFieldCount goes straight to ViewDataBinding as the number of observed fields.
        super(bindingComponent, root, localFieldCount);
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
    }

    public abstract void setViewModel(ManageLockViewModel viewModel);
}
