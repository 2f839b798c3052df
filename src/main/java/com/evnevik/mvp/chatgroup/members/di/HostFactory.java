/*
 * Hands Dagger a host MainView by calling the module's provideHost, which wraps the activity in a
 * new ActivityView on each call. Every accessor routes through proxyProvideHost, which rejects a
 * null result with a NullPointerException.
 */
package com.evnevik.mvp.chatgroup.members.di;

import com.evnevik.mvp.core.MainView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HostFactory implements Factory<MainView> {
    private final GroupMembersModule module;

    @Override
    public MainView get() {
        return getHost();
    }

    public HostFactory(GroupMembersModule module) {
        this.module = module;
    }

    public MainView getHost() {
        return provideHost(this.module);
    }

    /**
     * The static form lets a caller use a module without building a factory.
     */
    public static MainView provideHost(GroupMembersModule instance) {
        return proxyProvideHost(instance);
    }

    public static HostFactory create(GroupMembersModule module) {
        return new HostFactory(module);
    }

    public static MainView proxyProvideHost(GroupMembersModule instance) {
        return Preconditions.checkNotNull(instance.provideHost(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
