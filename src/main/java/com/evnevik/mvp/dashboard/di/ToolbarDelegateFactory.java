/*
 * Supplies the dashboard's ToolbarView by calling DashboardModule.provideToolbarDelegate through
 * the chain get(), delegate(), getToolbarDelegate, provideToolbarDelegate. The static
 * provideToolbarDelegate can be called without a factory instance, and it wraps the module's
 * result in Preconditions.checkNotNull so that a null fails immediately. The module builds a new
 * ToolbarViewImpl on each call.
 */
package com.evnevik.mvp.dashboard.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evnevik.mvp.toolbar.ToolbarView;

public final class ToolbarDelegateFactory implements Factory<ToolbarView> {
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
        return Preconditions.checkNotNull(instance.provideToolbarDelegate(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
