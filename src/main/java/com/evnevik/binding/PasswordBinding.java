/*
 * Abstract base for a login password binding. It stores the password field, the login button and a
 * second text input handed in by a subclass, and declares setPresenter for the
 * LoginPasswordViewModel that subclasses keep in presenter.
 */
package com.evnevik.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evnevik.mvp.login.password.viewmodel.LoginPasswordViewModel;

public abstract class PasswordBinding extends ViewDataBinding {

    public final com.google.android.material.textfield.TextInputEditText passwordInput;
    public final android.widget.Button loginButton;
    public final com.google.android.material.textfield.TextInputEditText secondInput;
    protected LoginPasswordViewModel presenter;

    /**
     * The views are stored as passed, so the public final fields give callers direct access
     * without a lookup.
     */
    protected PasswordBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputEditText passwordInput
        , android.widget.Button loginButton
        , com.google.android.material.textfield.TextInputEditText secondInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.passwordInput = passwordInput;
        this.loginButton = loginButton;
        this.secondInput = secondInput;
    }

    public abstract void setPresenter(LoginPasswordViewModel Presenter);

}
