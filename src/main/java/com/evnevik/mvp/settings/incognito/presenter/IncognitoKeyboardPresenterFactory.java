/*
 * Builds IncognitoKeyboardPresenter instances for the injection graph from two providers. Both get
 * and newInstance go through the static provideInstance, which pulls a view and a setting from the
 * providers on each call, so every call yields a new presenter. create is the static entry point
 * that wraps the providers in a factory.
 */
package com.evnevik.mvp.settings.incognito.presenter;

import javax.inject.Provider;

public final class IncognitoKeyboardPresenterFactory implements dagger.internal.Factory<IncognitoKeyboardPresenter> {
    private final Provider<com.evnevik.mvp.settings.incognito.view.IncognitoKeyboardView> viewProvider;
    private final Provider<com.evnevik.domain.repository.ToggleSetting> personaPreferencesProvider;

    @Override
    public IncognitoKeyboardPresenter get() {
        return newInstance();
    }

    public IncognitoKeyboardPresenterFactory(Provider<com.evnevik.mvp.settings.incognito.view.IncognitoKeyboardView> viewProvider, Provider<com.evnevik.domain.repository.ToggleSetting> personaPreferencesProvider) {
        this.viewProvider = viewProvider;
        this.personaPreferencesProvider = personaPreferencesProvider;
    }

    public IncognitoKeyboardPresenter newInstance() {
        return provideInstance(viewProvider, personaPreferencesProvider);
    }

    /**
     * Each call invokes get on both providers, so whether the view and setting are shared or new
     * depends on how those providers are scoped.
     */
    public static IncognitoKeyboardPresenter provideInstance(Provider<com.evnevik.mvp.settings.incognito.view.IncognitoKeyboardView> viewProvider, Provider<com.evnevik.domain.repository.ToggleSetting> personaPreferencesProvider) {
        return new IncognitoKeyboardPresenter(viewProvider.get(), personaPreferencesProvider.get());
    }

    public static IncognitoKeyboardPresenterFactory create(Provider<com.evnevik.mvp.settings.incognito.view.IncognitoKeyboardView> viewProvider, Provider<com.evnevik.domain.repository.ToggleSetting> personaPreferencesProvider) {
        return new IncognitoKeyboardPresenterFactory(viewProvider, personaPreferencesProvider);
    }
}
