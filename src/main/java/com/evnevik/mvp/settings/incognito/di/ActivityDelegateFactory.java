/*
 * Dagger-style factory that supplies the screen's MainView: get and provide both go through
 * provideActivityDelegate to provideNonNull, which asks the module for a delegate and rejects a
 * null result. The module is fixed at construction, and each call builds a new ActivityView
 * because the module creates one per call.
 */
package com.evnevik.mvp.settings.incognito.di;

import dagger.internal.Preconditions;

import com.evnevik.mvp.core.MainView;

public final class ActivityDelegateFactory implements dagger.internal.Factory<MainView> {

    private final IncognitoKeyboardSettingsModule module;

    public ActivityDelegateFactory(IncognitoKeyboardSettingsModule module) {
        this.module = module;
    }

    public MainView provide() {
        return provideActivityDelegate(module);
    }

    public static MainView provideActivityDelegate(IncognitoKeyboardSettingsModule instance) {

        return provideNonNull(instance);
    }

    @Override
    public MainView get() {
        return provide();
    }

    /**
     * Static creation helper, equivalent to calling the constructor.
     */
    public static ActivityDelegateFactory create(IncognitoKeyboardSettingsModule module) {
        return new ActivityDelegateFactory(module);
    }

    public static MainView provideNonNull(IncognitoKeyboardSettingsModule instance) {
        // The result goes through Preconditions.checkNotNull with a message stating that a non-@Nullable provider
        // method must not return null.
        return Preconditions.checkNotNull(instance.provideActivityDelegate(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
