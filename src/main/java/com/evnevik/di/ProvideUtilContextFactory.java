/*
 * Supplies a PlayServicesChecker that AppModule.provideUtilContext builds from a Context taken
 * from the injected provider. get() delegates to the static provideInstance, which resolves the
 * Context and passes it to the static proxy method. No result is kept, so every get() repeats both
 * steps.
 */
package com.evnevik.di;

import android.content.Context;
import com.evnevik.util.android.PlayServicesChecker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideUtilContextFactory implements Factory<PlayServicesChecker> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public ProvideUtilContextFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public PlayServicesChecker get() {
        return provideInstance(module, contextProvider);
    }

    public static PlayServicesChecker provideInstance(AppModule module, Provider<Context> contextProvider) {
        // The Context provider is queried on each call, before provideUtilContext runs.
        return proxyProvideUtilContext(module, contextProvider.get());
    }

    public static ProvideUtilContextFactory create(AppModule module, Provider<Context> contextProvider) {
        return new ProvideUtilContextFactory(module, contextProvider);
    }

    public static PlayServicesChecker proxyProvideUtilContext(AppModule instance, Context context) {
        // Throws NullPointerException with the message below when provideUtilContext returns null.
        return Preconditions.checkNotNull(instance.provideUtilContext(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
