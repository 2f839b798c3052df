/*
 * Supplies the change-password screen's MainView. get() passes through provideInstance and
 * proxyProvideActivityDelegate to ChangePasswordModule.provideActivityDelegate, so each call
 * yields a new ActivityView around the module's activity.
 */
package com.evnevik.mvp.persona.changepassword.component;

import com.evnevik.mvp.core.MainView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityDelegateFactory implements Factory<MainView> {
    private final ChangePasswordModule module;

    public ActivityDelegateFactory(ChangePasswordModule module) {
        this.module = module;
    }

    @Override
    public MainView get() {
        return provideInstance(module);
    }

    public static MainView provideInstance(ChangePasswordModule module) {
        return proxyProvideActivityDelegate(module);
    }

    public static ActivityDelegateFactory create(ChangePasswordModule module) {
        return new ActivityDelegateFactory(module);
    }

    public static MainView proxyProvideActivityDelegate(ChangePasswordModule instance) {
        // checkNotNull throws a NullPointerException carrying this message if the module returns
        // null; otherwise the value passes through unchanged.
        return Preconditions.checkNotNull(instance.provideActivityDelegate(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
