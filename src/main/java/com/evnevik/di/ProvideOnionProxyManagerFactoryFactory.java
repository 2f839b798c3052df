/*
 * Supplies a com.j.core.config.CoreConfig from AppModule.provideOnionProxyManagerFactory, which
 * takes no arguments. get() forwards to provideInstance and then to the proxy method, and every
 * call asks the module again.
 */
package com.evnevik.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideOnionProxyManagerFactoryFactory implements Factory<com.j.core.config.CoreConfig> {
    private final AppModule module;

    public ProvideOnionProxyManagerFactoryFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public com.j.core.config.CoreConfig get() {
        return provideInstance(module);
    }

    public static com.j.core.config.CoreConfig provideInstance(AppModule module) {
        return proxyProvideOnionProxyManagerFactory(module);
    }

    public static ProvideOnionProxyManagerFactoryFactory create(AppModule module) {
        return new ProvideOnionProxyManagerFactoryFactory(module);
    }

    public static com.j.core.config.CoreConfig proxyProvideOnionProxyManagerFactory(AppModule instance) {
        // checkNotNull turns a null result into a NullPointerException with the message below.
        return Preconditions.checkNotNull(instance.provideOnionProxyManagerFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
