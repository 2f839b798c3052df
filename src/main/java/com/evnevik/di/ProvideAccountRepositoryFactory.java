/*
 * Supplies a CountryRepository that AppModule.provideAccountRepository builds from a Context taken
 * from the injected provider. get() delegates to the static provideInstance, which resolves the
 * Context and passes it to the static proxy method. Callers that already hold a module and a
 * Context can therefore skip the factory object.
 */
package com.evnevik.di;

import android.content.Context;
import com.evnevik.domain.country.CountryRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideAccountRepositoryFactory implements Factory<CountryRepository> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public ProvideAccountRepositoryFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public CountryRepository get() {
        return provideInstance(module, contextProvider);
    }

    public static CountryRepository provideInstance(AppModule module, Provider<Context> contextProvider) {
        // The Context is resolved again on each call and is not cached here.
        return proxyProvideAccountRepository(module, contextProvider.get());
    }

    public static ProvideAccountRepositoryFactory create(AppModule module, Provider<Context> contextProvider) {
        return new ProvideAccountRepositoryFactory(module, contextProvider);
    }

    public static CountryRepository proxyProvideAccountRepository(AppModule instance, Context context) {
        // Throws NullPointerException with the message below instead of returning null.
        return Preconditions.checkNotNull(instance.provideAccountRepository(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
