/*
 * Hands out the screen's Dialogs by forwarding get() through provideInstance and
 * proxyProvideAlertProvider to ChangePasswordModule.provideAlertProvider. Nothing is cached, so
 * every call builds a separate instance for the module's activity.
 */
package com.evnevik.mvp.persona.changepassword.component;

import com.evnevik.util.android.Dialogs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This factory creates a Dialogs with the following parameters in mind: new AndroidDialogs(activity)
 */
public final class AlertProviderFactory implements Factory<Dialogs> {
    private final ChangePasswordModule module;

    public AlertProviderFactory(ChangePasswordModule module) {
        this.module = module;
    }

    @Override
    public Dialogs get() {
        return provideInstance(module);
    }

    public static Dialogs provideInstance(ChangePasswordModule module) {
        return proxyProvideAlertProvider(module);
    }

    public static AlertProviderFactory create(ChangePasswordModule module) {
        return new AlertProviderFactory(module);
    }

    public static Dialogs proxyProvideAlertProvider(ChangePasswordModule instance) {
        // A null from the module is turned into a NullPointerException with this message rather
        // than being returned to the caller.
        return Preconditions.checkNotNull(instance.provideAlertProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
