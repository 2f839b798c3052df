/*
 * Observable, serializable state for the incognito keyboard screen, holding two flags. Each setter
 * stores its value and then notifies data-binding observers under that property's generated id, so
 * the bound widgets update.
 */
package com.evnevik.mvp.settings.incognito.view.model;

public final class IncognitoKeyboardViewModel extends androidx.databinding.BaseObservable implements java.io.Serializable {
    private boolean enabled;
    private boolean suggestionsEnabled;

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyPropertyChanged(133);
    }

    public final boolean getSuggestionsEnabled() {
        return this.suggestionsEnabled;
    }

    public final void setSuggestionsEnabled(boolean suggestionsEnabled) {
        this.suggestionsEnabled = suggestionsEnabled;
        notifyPropertyChanged(37);
    }
}
