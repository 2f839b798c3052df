/*
 * Supplies the dashboard's MainView by delegating to DashboardModule. get() runs delegate(), then
 * getActivityDelegate, then provideActivityDelegate, which calls the module and fails fast through
 * Preconditions.checkNotNull if it returns null. Because the module constructs a new ActivityView
 * on each call, every get() yields a fresh instance.
 */
package com.evnevik.mvp.dashboard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.mvp.core.MainView;

public final class ActivityDelegateFactory implements Factory<MainView> {
    private final DashboardModule module;

    @Override
    public MainView get() {
        return delegate();
    }

    public ActivityDelegateFactory(DashboardModule module) {
        this.module = module;
    }

    public MainView delegate() {
        return getActivityDelegate(module);
    }

    public static MainView getActivityDelegate(DashboardModule instance) {
        return provideActivityDelegate(instance);
    }

    public static ActivityDelegateFactory create(DashboardModule module) {
        return new ActivityDelegateFactory(module);
    }

    public static MainView provideActivityDelegate(DashboardModule instance) {
        return Preconditions.checkNotNull(instance.provideActivityDelegate(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
