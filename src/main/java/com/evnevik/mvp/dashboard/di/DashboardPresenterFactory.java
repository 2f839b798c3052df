/*
 * Produces the dashboard's DashboardView for the DI graph by resolving four providers and passing
 * their results to DashboardModule.provideDashboardPresenter. get() runs presenter(), which
 * forwards the stored module and providers to getPresenter; getPresenter resolves each provider
 * and hands the values to providePresenter. The module allocates a new DashboardViewImpl per call
 * and nothing here caches it, so each get() returns a new instance and asks every provider again.
 */
package com.evnevik.mvp.dashboard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.evnevik.mvp.core.MainView;
import com.evnevik.mvp.dashboard.ui.view.DashboardView;
import com.evnevik.mvp.navigation.Navigator;
import com.evnevik.mvp.toolbar.ToolbarView;
import com.evnevik.util.android.MessageDisplay;

public final class DashboardPresenterFactory implements Factory<DashboardView> {
    private final DashboardModule module;
    private final Provider<MainView> activityDelegateProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<MessageDisplay> toastProvider;
    private final Provider<ToolbarView> toolbarProvider;

    @Override
    public DashboardView get() {
        return presenter();
    }

    /**
     * Only stores its arguments; no provider is resolved until get() is called.
     */
    public DashboardPresenterFactory(DashboardModule module,
                                     Provider<MainView> activityDelegateProvider,
                                     Provider<Navigator> navigatorProvider,
                                     Provider<MessageDisplay> toastProvider,
                                     Provider<ToolbarView> toolbarProvider) {

        this.module = module;
        this.activityDelegateProvider = activityDelegateProvider;
        this.navigatorProvider = navigatorProvider;
        this.toastProvider = toastProvider;
        this.toolbarProvider = toolbarProvider;
    }

    public DashboardView presenter() {
        return getPresenter(module,
                activityDelegateProvider,
                navigatorProvider,
                toastProvider,
                toolbarProvider);
    }

    public static DashboardView getPresenter(DashboardModule instance,
                                             Provider<MainView> activityDelegateProvider,
                                             Provider<Navigator> navigatorProvider,
                                             Provider<MessageDisplay> toastProvider,
                                             Provider<ToolbarView> toolbarProvider) {

        // Java evaluates these arguments left to right, so the providers resolve in this order:
        // activity delegate, navigator, message display, toolbar. If one throws, the later
        // providers and the module are not called.
        return providePresenter(instance,
                activityDelegateProvider.get(),
                navigatorProvider.get(),
                toastProvider.get(),
                toolbarProvider.get());
    }

    /**
     * Static equivalent of the constructor, returning a factory bound to these exact provider
     * instances.
     */
    public static DashboardPresenterFactory create(DashboardModule module,
                                                   Provider<MainView> activityDelegateProvider,
                                                   Provider<Navigator> navigatorProvider,
                                                   Provider<MessageDisplay> toastProvider,
                                                   Provider<ToolbarView> toolbarProvider) {

        return new DashboardPresenterFactory(module,
                activityDelegateProvider,
                navigatorProvider,
                toastProvider,
                toolbarProvider);
    }

    /**
     * Entry point for callers that already hold all four dependencies. The module's result passes
     * through Preconditions.checkNotNull together with the non-null message text.
     */
    public static DashboardView providePresenter(DashboardModule instance,
                                                 MainView activityDelegate,
                                                 Navigator navigator,
                                                 MessageDisplay toast,
                                                 ToolbarView toolbarDelegate) {

        // A null from the module raises NullPointerException here, although the module as written
        // always returns a new DashboardViewImpl.
        return Preconditions.checkNotNull(instance.provideDashboardPresenter(activityDelegate,
                navigator,
                toast,
                toolbarDelegate), "Cannot return null from a non-@Nullable @Provides method");
    }
}
