/*
 * Supplies the MainView activity delegate from ForwardMessageModule: get routes through
 * provideInstance and provideValue to provideNonNull, which calls the module.
 */
package com.evnevik.mvp.chat.forward.choose.di;

import com.evnevik.mvp.core.MainView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityDelegateFactory implements Factory<MainView> {
    private final ForwardMessageModule module;

    public MainView provideInstance() {
        return provideValue(module);
    }

    public static MainView provideValue(ForwardMessageModule module) {
        return provideNonNull(module);
    }

    public static ActivityDelegateFactory create(ForwardMessageModule module) {
        return new ActivityDelegateFactory(module);
    }

    public static MainView provideNonNull(ForwardMessageModule module) {
        // provideActivityDelegate builds a new ActivityView on each call, so every get returns a
        // fresh wrapper; checkNotNull throws with this message should the module ever return null.
        return Preconditions.checkNotNull( module.provideActivityDelegate(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public ActivityDelegateFactory(ForwardMessageModule module) {
        this.module = module;
    }

    @Override
    public MainView get() {
        return provideInstance();
    }
}
