/*
 * Typed handle for the set-password sign-up layout. The constructor stores the two password fields
 * with their layouts, the error text, continue button, content frame and biometric group, plus
 * bindings for the included common button and toolbar. Both included bindings are registered as
 * child bindings so that they rebind with this one. The inflate methods build the layout with no
 * parent and no attachment.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tungsten.app.R;

public abstract class SignUpSetPasswordBinding extends ViewDataBinding {

    public final FrameLayout biometricGroup;

    /**
     * This is a full binding of an included layout, so its text is set through its own setters,
     * such as setSender, rather than on a view.
     */
    public final LabelBaseBinding commonButton;

    public final Button continueButton;

    public final LinearLayout contentFrame;

    public final TextInputEditText passwordEdit;

    public final TextView passwordErrorText;

    public final TextInputLayout passwordLayout;

    public final TextInputEditText passwordConfirmationEdit;

    public final TextInputLayout passwordConfirmationLayout;

    public final ToolbarBindingBase toolbar;

    /**
     * The argument order differs from the field declaration order; a subclass must pass the views
     * in this parameter order.
     */
    protected SignUpSetPasswordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextInputEditText passwordEdit, TextInputEditText passwordConfirmationEdit, Button continueButton, TextView passwordErrorText, TextInputLayout passwordLayout, TextInputLayout passwordConfirmationLayout, LinearLayout contentFrame, LabelBaseBinding commonButton, FrameLayout biometricGroup, ToolbarBindingBase toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.passwordEdit = passwordEdit;
        this.passwordConfirmationEdit = passwordConfirmationEdit;
        this.continueButton = continueButton;
        this.passwordErrorText = passwordErrorText;
        this.passwordLayout = passwordLayout;
        this.passwordConfirmationLayout = passwordConfirmationLayout;
        this.contentFrame = contentFrame;
        this.commonButton = commonButton;
        setContainedBinding(this.commonButton);
        this.biometricGroup = biometricGroup;
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
    }

    /**
     * Uses the default DataBindingComponent; the caller must attach the returned root view itself.
     */
    public static SignUpSetPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SignUpSetPasswordBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_signup_set_password, null, false, component);
    }
}
