/*
 * Provider of the Dialogs helper. Each get goes through provideActivityHelper to the module, which
 * wraps its activity in a new AndroidDialogs, so every call yields a fresh helper.
 */
package com.evnevik.mvp.login.verifyphonenumber.di;

import com.evnevik.util.android.Dialogs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityHelperFactory implements Factory<Dialogs> {
    private final VerifyPhoneNumberModule module;

    public ActivityHelperFactory(VerifyPhoneNumberModule module) {
        this.module = module;
    }

    @Override
    public Dialogs get() {
        return provideActivityHelper(module);
    }

    public static Dialogs provideActivityHelper(VerifyPhoneNumberModule instance) {
        return proxyProvideActivityHelper(instance);
    }

    public static ActivityHelperFactory create(VerifyPhoneNumberModule module) {
        return new ActivityHelperFactory(module);
    }

    public static Dialogs proxyProvideActivityHelper(VerifyPhoneNumberModule instance) {
        // A null from the module becomes a NullPointerException here rather than reaching the
        // caller.
        return Preconditions.checkNotNull(instance.provideActivityHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
