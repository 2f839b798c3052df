/*
 * Declares the abstract binding for the own-profile screen and leaves the variable setters to a
 * generated subclass. The constructor stores the view references that the subclass passes in. It
 * registers the toolbar and QR-header includes as contained bindings, so the parent's binding pass
 * drives theirs as well. The static inflate methods build the layout through DataBindingUtil,
 * which returns the concrete subclass.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;
import com.evnevik.mvp.persona.info.model.PersonaInfoViewModel;
import com.evnevik.mvp.persona.info.view.PersonaInfoContract;

/**
 * Binding for the own profile screen (view_persona_info): the toolbar and QR code header includes,
 * the name and the rows of profile actions, bound to the persona view model and its listener.
 */
public abstract class PersonaInfoBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final QrProfileBindingBase headerInclude;
    @NonNull
    public final ToolbarBindingBase toolbarInclude;
    @NonNull
    public final TextView infoText1;
    @NonNull
    public final TextView infoText2;
    @NonNull
    public final TextView infoText3;
    @NonNull
    public final TextView infoText4;
    @NonNull
    public final TextView infoText5;
    @NonNull
    public final TextView infoText6;
    @NonNull
    public final TextView infoText7;
    @NonNull
    public final TextView infoText8;
    @NonNull
    public final TextView infoText9;
    @NonNull
    public final TextView infoText10;
    @NonNull
    public final TextView infoText11;

    /**
     * The subclass's setPresenter stores the presenter here, and its bindings read it from this
     * field.
     */
    @Bindable
    protected PersonaInfoContract.Listener presenter;

    /**
     * The subclass's setViewModel stores the view model here.
     */
    @Bindable
    protected PersonaInfoViewModel viewModel;

    /**
     * The subclass supplies each view in this parameter order; the includes arrive as bindings
     * that are already built.
     */
    protected PersonaInfoBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root,
            int _localFieldCount, LinearLayout contentLayout, TextView titleText,
            QrProfileBindingBase headerInclude, ToolbarBindingBase toolbarInclude, TextView infoText1,
            TextView infoText2, TextView infoText3, TextView infoText4, TextView infoText5,
            TextView infoText6, TextView infoText7, TextView infoText8, TextView infoText9,
            TextView infoText10, TextView infoText11) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.headerInclude = headerInclude;
        // Each include must be registered as a contained binding, or its own pending bindings
        // would not run with this one.
        setContainedBinding(this.headerInclude);
        this.toolbarInclude = toolbarInclude;
        setContainedBinding(this.toolbarInclude);
        this.infoText1 = infoText1;
        this.infoText2 = infoText2;
        this.infoText3 = infoText3;
        this.infoText4 = infoText4;
        this.infoText5 = infoText5;
        this.infoText6 = infoText6;
        this.infoText7 = infoText7;
        this.infoText8 = infoText8;
        this.infoText9 = infoText9;
        this.infoText10 = infoText10;
        this.infoText11 = infoText11;
    }

    /**
     * Implemented by the generated subclass, which stores the presenter and requests a rebind.
     */
    public abstract void setPresenter(@Nullable PersonaInfoContract.Listener presenter);

    public abstract void setViewModel(@Nullable PersonaInfoViewModel viewModel);

    @NonNull
    public static PersonaInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component that DataBindingUtil holds.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonaInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // The parent is null and the root is not attached, so the caller must add the returned
        // root to its container.
        return DataBindingUtil.<PersonaInfoBinding>inflate(inflater, R.layout.view_persona_info, null, false, component);
    }
}
