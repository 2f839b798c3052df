/*
 * Supplies the de.dranonor.hw.storage.EncryptedSessionStorage from AppModule.provideDranonorKeys.
 * get(), provideInstance and proxyProvideDranonorKeys each forward to the next.
 */
package com.evnevik.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns whatever AppModule.provideDranonorKeys gives. It has no dependency besides the module and
 * no caching of its own.
 */
public final class DranonorHwFactory implements Factory<de.dranonor.hw.storage.EncryptedSessionStorage> {
    private final AppModule module;

    public DranonorHwFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public de.dranonor.hw.storage.EncryptedSessionStorage get() {
        return provideInstance(module);
    }

    public static de.dranonor.hw.storage.EncryptedSessionStorage provideInstance(AppModule module) {
        return proxyProvideDranonorKeys(module);
    }

    public static DranonorHwFactory create(AppModule module) {
        // A static alternative to the constructor; both only store the module.
        return new DranonorHwFactory(module);
    }

    public static de.dranonor.hw.storage.EncryptedSessionStorage proxyProvideDranonorKeys(AppModule instance) {
        // A null from provideDranonorKeys is not passed on: checkNotNull throws
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(instance.provideDranonorKeys(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
