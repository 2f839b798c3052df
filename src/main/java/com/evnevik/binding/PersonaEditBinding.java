/*
 * Abstract binding for the profile edit screen that holds four view references, the bindable view
 * model and listener, and one concrete getter. The static inflate pair builds a detached layout
 * through DataBindingUtil. Callers then set both variables so the subclass binding pass can fill
 * the views.
 */
package com.evnevik.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tungsten.app.R;
import com.evnevik.mvp.persona.edit.view.PersonaEditView;
import com.evnevik.mvp.persona.edit.view.viewmodel.PersonaEditViewModel;
import com.evnevik.util.android.view.AvatarImageView;

/**
 * Binding for the profile edit screen (view_persona_edit): avatar, name field, handle and a
 * progress bar, bound to the edit view model and the screen's listener.
 */
public abstract class PersonaEditBinding extends ViewDataBinding {
    @NonNull
    public final AvatarImageView avatarImage;
    @NonNull
    public final EditText personaNameEdit;
    @NonNull
    public final TextView handleText;
    @NonNull
    public final ProgressBar progressBar;

    @Bindable
    protected PersonaEditViewModel viewModel;

    @Bindable
    protected PersonaEditView.Listener listener;

    /**
     * View arguments are assigned to the fields in this order, so callers must pass them in the
     * same order.
     */
    protected PersonaEditBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root,
            int _localFieldCount, AvatarImageView avatarImage, EditText personaNameEdit,
            TextView handleText, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.personaNameEdit = personaNameEdit;
        this.handleText = handleText;
        this.progressBar = progressBar;
    }

    /**
     * Reads the field directly, so it returns null until a subclass setter assigns a model.
     */
    @Nullable
    public PersonaEditViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable PersonaEditViewModel viewModel);

    public abstract void setListener(@Nullable PersonaEditView.Listener listener);

    /**
     * Uses the app-wide default component, which is null unless one was set.
     */
    @NonNull
    public static PersonaEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonaEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // Parent null and attach false leave the root detached, so the caller adds it itself; with
        // no parent, LayoutInflater also does not apply the layout root's own layout params.
        return DataBindingUtil.<PersonaEditBinding>inflate(inflater, R.layout.view_persona_edit, null, false, component);
    }
}
