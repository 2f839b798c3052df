/*
 * Supplies an ObservableListSource by passing a CachedClientProvider from the injected provider to
 * AppModule.provideObservableListSource. The instance only stores the module and the provider. The
 * static provideInstance and proxy methods do the actual work and can be called without a factory
 * object.
 */
package com.evnevik.di;

import com.evnevik.data.providers.CachedClientProvider;
import com.evnevik.domain.common.ObservableListSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BindListSourceFactory implements Factory<ObservableListSource> {
    private final AppModule module;

    private final Provider<CachedClientProvider> dataProvider;

    public BindListSourceFactory(AppModule module, Provider<CachedClientProvider> dataProvider) {
        this.module = module;
        this.dataProvider = dataProvider;
    }

    @Override
    public ObservableListSource get() {
        return provideInstance(module, dataProvider);
    }

    public static ObservableListSource provideInstance(AppModule module, Provider<CachedClientProvider> dataProvider) {
        // The provider is queried again on every call, and this happens before the module method
        // runs.
        return proxyBindListSource(module, dataProvider.get());
    }

    public static BindListSourceFactory create(AppModule module, Provider<CachedClientProvider> dataProvider) {
        return new BindListSourceFactory(module, dataProvider);
    }

    public static ObservableListSource proxyBindListSource(AppModule instance, CachedClientProvider clientProvider) {
        // A null result becomes a NullPointerException carrying the message below.
        return Preconditions.checkNotNull(instance.provideObservableListSource(clientProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
