/*
 * Provides the module's LinkRepository as a Dagger Factory. Each get builds a new
 * RxPermissions-backed repository through the module, since nothing here caches it.
 */
package com.evnevik.mvp.persona.edit.di;

import com.evnevik.mvp.core.LinkRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouterFactory implements Factory<LinkRepository> {
    private final PersonaEditModule module;

    @Override
    public LinkRepository get() {
        return provideInstance(module);
    }

    public static LinkRepository provideInstance(PersonaEditModule module) {
        return checkedProvide(module);
    }

    public static RouterFactory create(PersonaEditModule module) {
        return new RouterFactory(module);
    }

    public static LinkRepository checkedProvide(PersonaEditModule module) {
        LinkRepository link = module.provideRouter();
        // A null repository from the module fails here with a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(link, "Cannot return null from a non-@Nullable @Provides method");
    }

    public RouterFactory(PersonaEditModule module) {
        this.module = module;
    }
}
