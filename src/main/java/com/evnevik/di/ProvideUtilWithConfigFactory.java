/*
 * Control flows from get() to the static provideInstance and then to the static
 * proxyProvideUtilWithConfig, and only that last method touches the module. The instance holds
 * just the module and two providers. It keeps none of its results, so any sharing of
 * CameraUriFactory instances depends on the module or on whatever scoping wraps this factory.
 */
package com.evnevik.di;

import android.content.Context;
import com.evnevik.util.android.CameraUriFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a CameraUriFactory through AppModule.provideUtilWithConfig from a Context and a
 * CoreConfig. The latter is the same type that ProvideOnionProxyManagerFactoryFactory supplies.
 */
public final class ProvideUtilWithConfigFactory implements Factory<CameraUriFactory> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    /**
     * Not consulted at construction; its value matters only once get() runs.
     */
    private final Provider<com.j.core.config.CoreConfig> coreConfigProvider;

    public ProvideUtilWithConfigFactory(AppModule module, Provider<Context> contextProvider,
                                        Provider<com.j.core.config.CoreConfig> coreConfigProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.coreConfigProvider = coreConfigProvider;
    }

    @Override
    public CameraUriFactory get() {
        return provideInstance(module, contextProvider, coreConfigProvider);
    }

    public static CameraUriFactory provideInstance(AppModule module, Provider<Context> contextProvider,
                                                   Provider<com.j.core.config.CoreConfig> coreConfigProvider) {
        // Arguments are evaluated left to right, so the Context is resolved before the CoreConfig value.
        // Both are fetched anew on each get().
        return proxyProvideUtilWithConfig(module, contextProvider.get(), coreConfigProvider.get());
    }

    public static ProvideUtilWithConfigFactory create(AppModule module, Provider<Context> contextProvider,
                                                      Provider<com.j.core.config.CoreConfig> coreConfigProvider) {
        // Equivalent to calling the constructor directly; no provider is queried here.
        return new ProvideUtilWithConfigFactory(module, contextProvider, coreConfigProvider);
    }

    public static CameraUriFactory proxyProvideUtilWithConfig(AppModule instance, Context context,
                                                              com.j.core.config.CoreConfig onionProxyManagerFactory) {
        // A null from provideUtilWithConfig is turned into a NullPointerException with the message
        // below, so callers never receive null. Exceptions thrown by the module method propagate
        // unchanged.
        return Preconditions.checkNotNull(instance.provideUtilWithConfig(context, onionProxyManagerFactory),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
