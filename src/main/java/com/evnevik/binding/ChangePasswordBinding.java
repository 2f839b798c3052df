/*
 * Declares the views of the change-password screen (a title, three password inputs and an included
 * toolbar binding) and the view model and presenter that a concrete binding stores through the two
 * abstract setters. The static inflate methods create the layout detached from any parent and cast
 * the result to this type, using the default binding component when none is given.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.tungsten.app.R;
import com.evnevik.mvp.persona.changepassword.view.ChangePasswordView;
import com.evnevik.mvp.persona.changepassword.viewmodel.ChangePasswordViewModel;

public abstract class ChangePasswordBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextInputEditText oldPasswordInput;

    @NonNull
    public final TextInputEditText newPasswordInput;

    @NonNull
    public final TextInputEditText confirmPasswordInput;

    @NonNull
    public final ToolbarBindingBase toolbar;

    // variables
    protected ChangePasswordViewModel viewModel;

    protected ChangePasswordView.ChangePasswordListener presenter;

    protected ChangePasswordBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root,
            int localFieldCount,
            @NonNull TextView titleText,
            TextInputEditText oldPasswordInput,
            TextInputEditText newPasswordInput,
            TextInputEditText confirmPasswordInput,
            @NonNull ToolbarBindingBase toolbar
    ) {
        // The base setup runs before any view is stored; the toolbar is then registered as a
        // contained binding so it is handled together with this one.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.oldPasswordInput = oldPasswordInput;
        this.newPasswordInput = newPasswordInput;
        this.confirmPasswordInput = confirmPasswordInput;
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
    }

    public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ChangePasswordBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent
    ) {
        // A null parent and attachToParent false mean the caller must add the returned root view
        // to a hierarchy itself.
        return (ChangePasswordBinding) DataBindingUtil.inflate(
                inflater,
                R.layout.view_change_password,
                null,
                false,
                bindingComponent
        );
    }

    /**
     * In the implementation, this presenter is the receiver of the submit-button click.
     */
    public abstract void setPresenter(@Nullable ChangePasswordView.ChangePasswordListener presenter);

    public abstract void setViewModel(@Nullable ChangePasswordViewModel viewModel);
}
