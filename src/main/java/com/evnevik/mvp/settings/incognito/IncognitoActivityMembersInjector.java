/*
 * Stores the injected view and presenter in the public fields of an
 * IncognitoKeyboardSettingsActivity, through two static setters, and holds providers for the
 * activity delegate, the view and the presenter. The setters need no injector instance and
 * overwrite whatever the fields held, and the activity's getters throw until both fields are set.
 */
package com.evnevik.mvp.settings.incognito;

import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.settings.incognito.presenter.IncognitoKeyboardPresenter;
import com.evnevik.mvp.settings.incognito.view.IncognitoKeyboardView;

public final class IncognitoActivityMembersInjector {

    private final javax.inject.Provider<MainView> activityDelegateProvider;
    private final javax.inject.Provider<IncognitoKeyboardView> viewProvider;
    private final javax.inject.Provider<IncognitoKeyboardPresenter> presenterProvider;

    /**
     * Assigns directly with no null check, so passing null leaves getInjectedView throwing later.
     */
    public static void injectView(IncognitoKeyboardSettingsActivity instance, final IncognitoKeyboardView view) {

        instance.injectedView = view;

    }

    public IncognitoActivityMembersInjector(javax.inject.Provider<MainView> activityDelegateProvider,
                                            javax.inject.Provider<IncognitoKeyboardView> viewProvider,
                                            javax.inject.Provider<IncognitoKeyboardPresenter> presenterProvider) {
        this.activityDelegateProvider = activityDelegateProvider;
        this.viewProvider = viewProvider;
        this.presenterProvider = presenterProvider;

    }

    public static void injectPresenter(IncognitoKeyboardSettingsActivity instance, final IncognitoKeyboardPresenter presenter) {
        instance.injectedPresenter = presenter;
    }
}
