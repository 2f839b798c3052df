/*
 * Exposes the module's dialog provider as a Dagger Factory of Dialogs. get, provideInstance and
 * checkedProvide chain down to one module call per request, with no caching here.
 */
package com.evnevik.mvp.persona.edit.di;

import com.evnevik.util.android.Dialogs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlertProviderFactory implements Factory<Dialogs> {
    private final PersonaEditModule module;

    @Override
    public Dialogs get() {
        return AlertProviderFactory.provideInstance(this.module);
    }

    public static Dialogs provideInstance(PersonaEditModule module) {
        return AlertProviderFactory.checkedProvide(module);
    }

    public static AlertProviderFactory create(PersonaEditModule module) {
        return new AlertProviderFactory(module);
    }

    public static Dialogs checkedProvide(PersonaEditModule module) {
        Dialogs dialogs = module.provideAlertProvider();
        // A null from the module becomes a NullPointerException with this message instead of
        // reaching dependents.
        return Preconditions.checkNotNull(dialogs, "Cannot return null from a non-@Nullable @Provides method");
    }

    public AlertProviderFactory(PersonaEditModule module) {
        this.module = module;
    }
}
