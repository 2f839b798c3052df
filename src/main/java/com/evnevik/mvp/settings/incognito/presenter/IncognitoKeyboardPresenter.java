/*
 * Presenter for the incognito keyboard screen: it mirrors a stored on/off setting into a
 * serializable view model and writes the user's change back. restoreState must run first, because
 * it builds the view model, seeds it from personaPreferences, hands it to the view and registers
 * this presenter as the click listener. onPause compares the model with the stored value and saves
 * only when they differ. saveState returns an empty map, so the model is rebuilt from the stored
 * setting on each restore rather than carried in saved state.
 */
package com.evnevik.mvp.settings.incognito.presenter;

import com.evnevik.mvp.core.LifecyclePresenter;

import java.io.Serializable;
import java.util.Map;

public final class IncognitoKeyboardPresenter extends LifecyclePresenter
        implements com.evnevik.mvp.settings.incognito.view.IncognitoKeyboardView.Listener {

    private final com.evnevik.mvp.settings.incognito.view.IncognitoKeyboardView view;
    private final com.evnevik.domain.repository.ToggleSetting personaPreferences;

    /**
     * Null until the first restoreState. After that the same object is reused, so a later restore
     * re-reads the stored value into it.
     */
    private com.evnevik.mvp.settings.incognito.view.model.IncognitoKeyboardViewModel viewModel;

    public IncognitoKeyboardPresenter(com.evnevik.mvp.settings.incognito.view.IncognitoKeyboardView view, com.evnevik.domain.repository.ToggleSetting personaPreferences) {
        super(view);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(personaPreferences, "personaPreferences");
        this.view = view;
        this.personaPreferences = personaPreferences;
    }

    @Override
    public void restoreState(Map state) {
        super.restoreState(state);
        if (viewModel == null) {
            viewModel = new com.evnevik.mvp.settings.incognito.view.model.IncognitoKeyboardViewModel();
        }
        com.evnevik.mvp.settings.incognito.view.model.IncognitoKeyboardViewModel it = viewModel;
        if (it != null) {
            it.setEnabled(personaPreferences.isEnabled());
            view.setViewModel(it);
        }
        view.setListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        boolean enabled = personaPreferences.isEnabled();
        // Throws if the pause runs before restoreState has created the view model.
        if (viewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
        }
        // Persist the toggle only when the user changed it
        if (enabled != viewModel.getEnabled()) {
            personaPreferences.setEnabled(viewModel.getEnabled());
        }
    }

    @Override
    public Map<String, Serializable> saveState() {
        return kotlin.collections.MapsKt.emptyMap();
    }

    @Override
    public void onKeyboardSettingsClicked() {
        view.openInputMethodSettings();
    }
}
