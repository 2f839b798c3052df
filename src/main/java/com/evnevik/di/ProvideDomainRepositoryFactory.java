/*
 * Supplies an UpdateClock from AppModule.provideDomainRepository, which takes no arguments, so the
 * module is the factory's only state. The output type matches the UpdateClock that
 * ProvideUtilFactory requests.
 */
package com.evnevik.di;

import com.evnevik.domain.clock.UpdateClock;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideDomainRepositoryFactory implements Factory<UpdateClock> {
    private final AppModule module;

    public ProvideDomainRepositoryFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public UpdateClock get() {
        return provideInstance(module);
    }

    public static UpdateClock provideInstance(AppModule module) {
        return proxyProvideDomainRepository(module);
    }

    public static ProvideDomainRepositoryFactory create(AppModule module) {
        return new ProvideDomainRepositoryFactory(module);
    }

    public static UpdateClock proxyProvideDomainRepository(AppModule instance) {
        // Throws NullPointerException with the message below if provideDomainRepository returns
        // null.
        return Preconditions.checkNotNull(instance.provideDomainRepository(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
