/*
 * Observable model for the settings layout: visibility is fixed at construction from the feature
 * toggle, while enabled can change and notifies bindings when it does.
 */
package com.evnevik.mvp.settings.view.model;

import android.view.View;

import com.evnevik.FeatureToggle;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsViewModel extends androidx.databinding.BaseObservable {

    public final int getVisibility() {
        return visibility;
    }

    /**
     * Either View.VISIBLE or View.GONE; there is no setter, so a later change to the toggle is not
     * reflected.
     */
    private int visibility;

    public final boolean getEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean value) {
        enabled = value;
        // binding id of the enabled property
        notifyPropertyChanged(141);
    }

    /**
     * False until setEnabled is called.
     */
    private boolean enabled;

    public SettingsViewModel() {

        FeatureToggle featureToggle = FeatureToggle.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(featureToggle, "FeatureToggle.getInstance()");
        visibility = (featureToggle.isEnabled()) ? View.VISIBLE : View.GONE;
    }
}
