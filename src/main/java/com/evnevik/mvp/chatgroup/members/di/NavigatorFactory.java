/*
 * Hands Dagger a Dialogs helper from the module's provideNavigator, which builds a new
 * AndroidDialogs around the activity on each call. The get, getNavigator and provideNavigator
 * paths all end in proxyProvideNavigator and its null check.
 */
package com.evnevik.mvp.chatgroup.members.di;

import com.evnevik.util.android.Dialogs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigatorFactory implements Factory<Dialogs> {
    private final GroupMembersModule module;

    @Override
    public Dialogs get() {
        return getNavigator();
    }

    public NavigatorFactory(GroupMembersModule module) {
        this.module = module;
    }

    public Dialogs getNavigator() {
        return provideNavigator(this.module);
    }

    public static Dialogs provideNavigator(GroupMembersModule instance) {
        return proxyProvideNavigator(instance);
    }

    public static NavigatorFactory create(GroupMembersModule module) {
        return new NavigatorFactory(module);
    }

    /**
     * A null from the module throws NullPointerException carrying the message below.
     */
    public static Dialogs proxyProvideNavigator(GroupMembersModule instance) {
        return Preconditions.checkNotNull(instance.provideNavigator(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
