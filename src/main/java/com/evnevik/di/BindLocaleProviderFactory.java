/*
 * Yields a CachedClientProvider, which AppModule.provideCachedClientProvider builds from a
 * LocaleProvider taken from the injected provider. Its output type is the same
 * CachedClientProvider that BindListSourceFactory takes as input. The call path runs from get() to
 * provideInstance to proxyBindLocaleProvider.
 */
package com.evnevik.di;

import com.evnevik.data.providers.CachedClientProvider;
import com.evnevik.domain.common.LocaleProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BindLocaleProviderFactory implements Factory<CachedClientProvider> {
    private final AppModule module;

    private final Provider<LocaleProvider> domainProvider;

    public BindLocaleProviderFactory(AppModule module, Provider<LocaleProvider> domainProvider) {
        this.module = module;
        this.domainProvider = domainProvider;
    }

    @Override
    public CachedClientProvider get() {
        return provideInstance(module, domainProvider);
    }

    public static CachedClientProvider provideInstance(AppModule module, Provider<LocaleProvider> domainProvider) {
        // A fresh LocaleProvider is fetched and the module is called on every invocation, because
        // the factory keeps no earlier result.
        return proxyBindLocaleProvider(module, domainProvider.get());
    }

    public static BindLocaleProviderFactory create(AppModule module, Provider<LocaleProvider> domainProvider) {
        return new BindLocaleProviderFactory(module, domainProvider);
    }

    public static CachedClientProvider proxyBindLocaleProvider(AppModule instance,
                                                               LocaleProvider localeProvider) {
        // Throws NullPointerException with the message below if provideCachedClientProvider
        // returns null.
        return Preconditions.checkNotNull(instance.provideCachedClientProvider(localeProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
