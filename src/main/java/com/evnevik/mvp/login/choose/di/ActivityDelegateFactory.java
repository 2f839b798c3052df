/*
 * Dagger-style factory that exposes LoginChooseModule.provideActivityDelegate as a MainView
 * provider. get, provide and the static provideActivityDelegate all end in checkActivityDelegate,
 * which rejects a null result.
 */
package com.evnevik.mvp.login.choose.di;

import dagger.internal.Preconditions;

import com.evnevik.mvp.core.MainView;

public final class ActivityDelegateFactory implements dagger.internal.Factory<MainView> {

    private final LoginChooseModule module;

    public ActivityDelegateFactory(LoginChooseModule module) {
        this.module = module;
    }

    @Override
    public MainView get() {
        return provide();
    }

    public MainView provide() {
        return provideActivityDelegate(module);
    }

    public static MainView provideActivityDelegate(LoginChooseModule instance) {
        return checkActivityDelegate(instance);
    }

    public static ActivityDelegateFactory create(LoginChooseModule module) {
        return new ActivityDelegateFactory(module);
    }

    /**
     * Calls the module each time, so each get wraps the activity in a new ActivityView; a null
     * result throws NullPointerException with this message.
     */
    public static MainView checkActivityDelegate(LoginChooseModule instance) {
        return Preconditions.checkNotNull(instance.provideActivityDelegate(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
