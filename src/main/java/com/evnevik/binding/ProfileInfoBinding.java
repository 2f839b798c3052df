/*
 * Declares the abstract data-binding base for the view_profile_info layout. It holds the bound
 * views as public final fields, along with a nullable presenter and contact-info model that a
 * concrete subclass pushes into those views. Two static inflate helpers create an instance; the
 * one-argument form falls back to DataBindingUtil's default component. Subclasses must implement
 * both setters.
 */
package com.evnevik.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tungsten.app.R;
import com.evnevik.mvp.profile.info.contact.ContactInfoView;
import com.evnevik.mvp.profile.info.contact.model.ContactInfoModel;

public abstract class ProfileInfoBinding extends androidx.databinding.ViewDataBinding {
    @Nullable
    protected ContactInfoView.ContactInfoActions presenter;
    @Nullable
    protected ContactInfoModel personaInfo;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView descriptionText;
    @NonNull
    public final android.widget.TextView locationText;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.evnevik.binding.ToolbarBindingBase toolbarInclude;

    /**
     * Stores each view that is passed in. It marks the toolbar include as a contained child
     * binding, so the child's pending work is driven by this binding. localFieldCount is handed to
     * the superclass unchanged.
     */
    protected ProfileInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root, int localFieldCount
        , android.widget.LinearLayout rootLayout
        , com.evnevik.binding.ToolbarBindingBase toolbarInclude
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView nameText
        , android.widget.TextView descriptionText
        , android.widget.TextView locationText
        , android.widget.TextView statusText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.toolbarInclude = toolbarInclude;
        setContainedBinding(this.toolbarInclude);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.nameText = nameText;
        this.descriptionText = descriptionText;
        this.locationText = locationText;
        this.statusText = statusText;
    }
    /**
     * This is abstract, so each concrete binding decides how a new presenter reaches its views.
     * The annotation permits null.
     */
    public abstract void setPresenter(@Nullable ContactInfoView.ContactInfoActions Presenter);
    @Nullable
    public ContactInfoModel getPersonaInfo() {
        return personaInfo;
    }
    public abstract void setPersonaInfo(@Nullable ContactInfoModel PersonaInfo);
    @NonNull
    public static ProfileInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates to the two-argument overload with DataBindingUtil's default component, so
        // binding adapters registered there apply to this layout.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProfileInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToParent false. The caller must add the returned
        // root view to a container itself.
        return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.view_profile_info, null, false, bindingComponent);
    }
}
