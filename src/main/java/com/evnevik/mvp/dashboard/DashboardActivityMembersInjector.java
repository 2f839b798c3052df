/*
 * Assigns dashboard dependencies straight into fields of DashboardActivity, one static method per
 * field, which works only because those fields are reachable from this package. The constructor
 * keeps four providers, one for each injected type: view, presenter, HockeyAppProvider and
 * MainView delegate. The static methods take ready instances rather than providers and need no
 * injector object.
 */
package com.evnevik.mvp.dashboard;

import javax.inject.Provider;

import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.dashboard.presenter.DashboardPresenter;
import com.evnevik.mvp.dashboard.ui.view.DashboardView;
import com.evnevik.util.android.HockeyAppProvider;

public final class DashboardActivityMembersInjector {
    private final Provider<DashboardView> viewProvider;
    private final Provider<DashboardPresenter> presenterProvider;
    private final Provider<HockeyAppProvider> hockeyAppProviderProvider;
    private final Provider<MainView> activityDelegateProvider;

    public DashboardActivityMembersInjector(Provider<DashboardView> viewProvider,
                                            Provider<DashboardPresenter> presenterProvider,
                                            Provider<HockeyAppProvider> hockeyAppProviderProvider,
                                            Provider<MainView> activityDelegateProvider) {
        this.viewProvider = viewProvider;
        this.presenterProvider = presenterProvider;
        this.hockeyAppProviderProvider = hockeyAppProviderProvider;
        this.activityDelegateProvider = activityDelegateProvider;
    }

    /**
     * Assigns without any null check; a second call replaces the earlier presenter, and the other
     * three methods behave the same way.
     */
    public static void injectPresenter(DashboardActivity activity, DashboardPresenter presenter) {
        activity.presenter = presenter;
    }

    public static void injectView(DashboardActivity activity, DashboardView view) {
        activity.view = view;
    }

    public static void injectActivityDelegate(DashboardActivity activity, MainView activityDelegate) {
        activity.activityDelegate = activityDelegate;
    }

    public static void injectHockeyAppProvider(DashboardActivity activity, HockeyAppProvider hockeyAppProvider) {
        activity.hockeyAppProvider = hockeyAppProvider;
    }
}
