/*
 * Writes an injected presenter and view straight into SettingsFragment's public fields through two
 * static methods, which need no injector instance; the constructor only stores the two providers.
 */
package com.evnevik.mvp.settings;

import com.evnevik.mvp.settings.view.SettingsView;
import com.evnevik.mvp.settings.presenter.SettingsPresenter;

import javax.inject.Provider;

public final class SettingsFragmentMembersInjector {

    private final Provider<SettingsPresenter> presenterProvider;
    private final Provider<SettingsView> viewProvider;

    public SettingsFragmentMembersInjector(Provider<SettingsPresenter> presenterProvider, Provider<SettingsView> viewProvider) {
        this.presenterProvider = presenterProvider;
        this.viewProvider = viewProvider;
    }

    /**
     * No null check is made here, so a null presenter surfaces later when getSettingsPresenter
     * throws.
     */
    public static void injectPresenter(SettingsFragment instance, SettingsPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectView(SettingsFragment instance, SettingsView view) {
        instance.mvpvmView = view;
    }

}
