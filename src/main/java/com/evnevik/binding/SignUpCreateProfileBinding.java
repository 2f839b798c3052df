/*
 * Typed handle for the create-profile sign-up layout. The constructor stores every view reference,
 * including the nested toolbar binding, and the inflate methods build the layout without a parent.
 * A presenter that receives input events and a view model that supplies screen state are held in
 * protected fields and set through abstract setters, so how they reach the views depends on the
 * subclass. Only the view model has a getter here.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.tungsten.app.R;
import com.evnevik.mvp.signup.model.SignupViewModel;
import com.evnevik.mvp.signup.view.SignupView;
import com.evnevik.util.android.view.KeyboardEditText;

public abstract class SignUpCreateProfileBinding extends ViewDataBinding {

    public final FrameLayout avatarContainer;

    public final Button continueButton;

    public final ProgressBar fakeGenerationProgress;

    public final TextView genderLabel;

    public final Switch genderSwitch;

    public final Button generateNewIdentityButton;

    public final LinearLayout generatedIdentityLayout;

    public final TextView generatedPersonaName;

    public final TextView generatedProfileHandle;

    public final LinearLayout identityContainer;

    public final CardView identitySuggestionView;

    public final LinearLayout contentLayout;

    public final KeyboardEditText personaNameEdit;

    public final TextInputLayout personaNameLayout;

    public final KeyboardEditText profileHandleEdit;

    public final TextInputLayout profileHandleLayout;

    /**
     * This is the binding of the included toolbar layout rather than a plain view, so its own
     * variables and rebinds are handled by that binding.
     */
    public final ToolbarBindingBase toolbar;

    /**
     * Read by the implementing binding when a field's focus changes, not when views are rebound.
     */
    protected SignupView.InputListener mPresenter;

    protected SignupViewModel mViewModel;

    /**
     * Stores the views in the order given. setContainedBinding reads this.toolbar to register the
     * toolbar as a child binding, so it must run after that field is assigned.
     */
    protected SignUpCreateProfileBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, FrameLayout avatarContainer, Button continueButton, ProgressBar fakeGenerationProgress, TextView genderLabel, Switch genderSwitch, Button generateNewIdentityButton, LinearLayout generatedIdentityLayout, TextView generatedPersonaName, TextView generatedProfileHandle, LinearLayout identityContainer, CardView identitySuggestionView, LinearLayout contentLayout, com.evnevik.util.android.view.KeyboardEditText personaNameEdit, TextInputLayout personaNameLayout, com.evnevik.util.android.view.KeyboardEditText profileHandleEdit, TextInputLayout profileHandleLayout, ToolbarBindingBase toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarContainer = avatarContainer;
        this.continueButton = continueButton;
        this.fakeGenerationProgress = fakeGenerationProgress;
        this.genderLabel = genderLabel;
        this.genderSwitch = genderSwitch;
        this.generateNewIdentityButton = generateNewIdentityButton;
        this.generatedIdentityLayout = generatedIdentityLayout;
        this.generatedPersonaName = generatedPersonaName;
        this.generatedProfileHandle = generatedProfileHandle;
        this.identityContainer = identityContainer;
        this.identitySuggestionView = identitySuggestionView;
        this.contentLayout = contentLayout;
        this.personaNameEdit = personaNameEdit;
        this.personaNameLayout = personaNameLayout;
        this.profileHandleEdit = profileHandleEdit;
        this.profileHandleLayout = profileHandleLayout;
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
    }

    public abstract void setPresenter(SignupView.InputListener presenter);

    /**
     * Returns the stored field, which stays null until a subclass setter assigns it.
     */
    public SignupViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(SignupViewModel viewModel);

    /**
     * Inflates with the default component. The layout has no parent and is not attached, so the
     * caller must add the root view itself, for example with setContentView.
     */
    public static SignUpCreateProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SignUpCreateProfileBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_sign_up_create_profile, null, false, component);
    }
}
