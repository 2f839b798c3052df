package com.evnevik.mvp.dashboard.di;

import a.a.c_2;
import a.a.f_2;

import com.evnevik.mvp.toolbar.ToolbarView;

/**
 * get(), delegate() and getToolbarDelegate all end in provideToolbarDelegate, so every call
 * returns a new ToolbarViewImpl for the module's activity.
 */
public final class ToolbarDelegateFactory implements c_2<ToolbarView> {
    private final DashboardModule module;

    @Override
    public ToolbarView get() {
        return delegate();
    }

    public ToolbarDelegateFactory(DashboardModule module) {
        this.module = module;
    }

    public ToolbarView delegate() {
        return getToolbarDelegate(module);
    }

    public static ToolbarView getToolbarDelegate(DashboardModule instance) {
        return provideToolbarDelegate(instance);
    }

    public static ToolbarDelegateFactory create(DashboardModule module) {
        return new ToolbarDelegateFactory(module);
    }

    public static ToolbarView provideToolbarDelegate(DashboardModule instance) {
        return f_2.a(instance.provideToolbarDelegate(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
