/*
 * Binds the persona edit layout to a view model and forwards screen actions: image picking and
 * cropping go to the navigator, and closing finishes the activity delegate. The save item's
 * enabled state is kept in a field, so setSaveEnabled may run before the options menu exists;
 * setSaveMenuItem applies the stored value once the item arrives.
 */
package com.evnevik.mvp.persona.edit.view;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.Observable;

import com.evnevik.binding.PersonaEditBinding;
import com.evnevik.mvp.core.ErrorDialogHandler;
import com.evnevik.mvp.core.LinkRepository;
import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.persona.edit.view.viewmodel.PersonaEditViewModel;
import com.evnevik.util.android.Dialogs;

/**
 * View of the persona edit screen. The binding shows the view model and is refreshed whenever the
 * view model changes; the save item of the options menu follows setSaveEnabled.
 */
public final class PersonaEditViewImpl extends com.j.mvp.BaseView implements PersonaEditView {

    private final Navigator navigator;
    private final MainView activityDelegate;
    private final Dialogs alertProvider;
    private final PersonaEditBinding binding;
    private MenuItem saveMenuItem;
    private boolean saveEnabled;

    /**
     * One callback instance is kept so setViewModel can remove exactly the one it added from a
     * replaced view model; invalidateAll re-evaluates every binding expression, whichever property
     * changed.
     */
    private final Observable.OnPropertyChangedCallback refreshBinding = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            binding.invalidateAll();
        }
    };

    public PersonaEditViewImpl(Navigator navigator, MainView activityDelegate, Dialogs alertProvider) {
        super(new ErrorDialogHandler(activityDelegate));
        this.navigator = navigator;
        this.activityDelegate = activityDelegate;
        this.alertProvider = alertProvider;
        this.binding = PersonaEditBinding.inflate(LayoutInflater.from(activityDelegate.getContext()));
    }

    @Override
    public void start() {
        // Flushes pending bindings so the layout shows the view model at once rather than on the
        // next frame.
        binding.executePendingBindings();
    }

    @Override
    public void refresh() {
        // The title comes from the manifest; there is nothing else to redraw.
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void setViewModel(PersonaEditViewModel viewModel) {
        // Detaching from the previous model first stops an old model's changes from refreshing
        // this binding; viewModel itself must not be null.
        PersonaEditViewModel previous = binding.getViewModel();
        if (previous != null) {
            previous.removeOnPropertyChangedCallback(refreshBinding);
        }
        viewModel.addOnPropertyChangedCallback(refreshBinding);
        binding.setViewModel(viewModel);
    }

    @Override
    public void setListener(Listener listener) {
        binding.setListener(listener);
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        this.saveEnabled = enabled;
        if (saveMenuItem != null) {
            saveMenuItem.setEnabled(enabled);
        }
    }

    @Override
    public void setSaveMenuItem(MenuItem saveMenuItem) {
        this.saveMenuItem = saveMenuItem;
        // Example: setSaveEnabled(false) before the menu is created leaves saveEnabled false, so
        // the item arrives disabled.
        saveMenuItem.setEnabled(saveEnabled);
    }

    @Override
    public void showImageSelector(Uri photoUri, LinkRepository permissions) {
        navigator.showImageSelector(photoUri, permissions, alertProvider);
    }

    @Override
    public void cropImage(Uri imageUri) {
        navigator.cropImage(imageUri);
    }

    @Override
    public void close() {
        activityDelegate.finish();
    }
}
