/*
 * Screen contract the incognito keyboard presenter drives: it takes a listener and a view model,
 * and opens input-method settings.
 */
package com.evnevik.mvp.settings.incognito.view;

public interface IncognitoKeyboardView extends com.evnevik.mvp.core.ScreenView {

    public interface Listener {
        void onKeyboardSettingsClicked();
    }

    void setListener(Listener listener);

    void setViewModel(com.evnevik.mvp.settings.incognito.view.model.IncognitoKeyboardViewModel viewModel);

    void openInputMethodSettings();
}
