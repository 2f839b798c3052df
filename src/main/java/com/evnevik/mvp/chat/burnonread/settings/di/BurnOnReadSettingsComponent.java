package com.evnevik.mvp.chat.burnonread.settings.di;

/**
 * The burn-on-read settings screen's subcomponent, built by
 * ProfileComponent.createBurnOnReadSettingsComponent; it fills the activity through
 * {@link ActivityInjector}.
 */
public interface BurnOnReadSettingsComponent extends ActivityInjector {
}
