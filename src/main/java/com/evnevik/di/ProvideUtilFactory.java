/*
 * Supplies a RelativeDateFormatter that AppModule.provideRelativeDateFormatter builds from a
 * ResourceProvider and an UpdateClock, each taken from its own injected provider. get() forwards
 * to the static provideInstance, which resolves both values and passes them to the static proxy
 * method. Neither value nor the result is stored, so every get() asks both providers and the
 * module again.
 */
package com.evnevik.di;

import com.evnevik.domain.clock.UpdateClock;
import com.evnevik.util.RelativeDateFormatter;
import com.evnevik.util.android.ResourceProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideUtilFactory implements Factory<RelativeDateFormatter> {
    private final AppModule module;

    private final Provider<ResourceProvider> utilProvider;

    /**
     * Has the same UpdateClock type that ProvideDomainRepositoryFactory supplies; it is queried
     * only during get().
     */
    private final Provider<UpdateClock> updateClockProvider;

    public ProvideUtilFactory(AppModule module, Provider<ResourceProvider> utilProvider,
                              Provider<UpdateClock> updateClockProvider) {
        this.module = module;
        this.utilProvider = utilProvider;
        this.updateClockProvider = updateClockProvider;
    }

    @Override
    public RelativeDateFormatter get() {
        return provideInstance(module, utilProvider, updateClockProvider);
    }

    public static RelativeDateFormatter provideInstance(AppModule module,
                                                        Provider<ResourceProvider> utilProvider,
                                                        Provider<UpdateClock> updateClockProvider) {
        // Java evaluates arguments left to right, so the ResourceProvider is resolved first. If
        // that call throws, the UpdateClock provider is never asked.
        return proxyProvideUtil(module, utilProvider.get(), updateClockProvider.get());
    }

    public static ProvideUtilFactory create(AppModule module, Provider<ResourceProvider> utilProvider,
                                            Provider<UpdateClock> updateClockProvider) {
        // A static alternative to the constructor that only stores the module and the two
        // providers.
        return new ProvideUtilFactory(module, utilProvider, updateClockProvider);
    }

    public static RelativeDateFormatter proxyProvideUtil(AppModule instance,
                                                         ResourceProvider resourceProvider,
                                                         UpdateClock updateClock) {
        // A null formatter is never returned: checkNotNull throws NullPointerException with the
        // message below. Exceptions thrown by the module method itself pass through unchanged.
        return Preconditions.checkNotNull(instance.provideRelativeDateFormatter(resourceProvider, updateClock),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
