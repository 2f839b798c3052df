/*
 * Wraps the module's activity-delegate method as a Dagger Factory. Each get passes through
 * provideInstance and checkedProvide to one module call, so every request yields a new MainView,
 * and a null result fails.
 */
package com.evnevik.mvp.persona.edit.di;

import com.evnevik.mvp.core.MainView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityDelegateFactory implements Factory<MainView> {
    private final PersonaEditModule module;

    @Override
    public MainView get() {
        return ActivityDelegateFactory.provideInstance(this.module);
    }

    public static MainView provideInstance(PersonaEditModule module) {
        return ActivityDelegateFactory.checkedProvide(module);
    }

    public static ActivityDelegateFactory create(PersonaEditModule module) {
        return new ActivityDelegateFactory(module);
    }

    public static MainView checkedProvide(PersonaEditModule module) {
        MainView delegate = module.provideActivityDelegate();
        // checkNotNull throws a NullPointerException with this message when the delegate is null;
        // otherwise it returns the same object.
        return Preconditions.checkNotNull(delegate, "Cannot return null from a non-@Nullable @Provides method");
    }

    public ActivityDelegateFactory(PersonaEditModule module) {
        this.module = module;
    }
}
