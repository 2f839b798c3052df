/*
 * Sets MvpActivity's package-private MainView field from outside the activity through the static
 * injectView.
 */
package com.evnevik.mvp.core;

import javax.inject.Provider;

public final class ActivityInjector<T extends ScreenView> {

    private final Provider<MainView> viewProvider;

    public ActivityInjector(Provider<MainView> viewProvider) {
        this.viewProvider = viewProvider;
    }

    public static <T extends ScreenView> void injectView(MvpActivity<T> instance, MainView view) {
        instance.view = view;
    }
}
