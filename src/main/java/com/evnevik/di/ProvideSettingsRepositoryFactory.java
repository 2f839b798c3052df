/*
 * Supplies a StringListCallback that AppModule.provideSettingsRepository builds from a Context
 * taken from the injected provider. get() forwards to the static provideInstance, which resolves
 * the Context and calls the static proxy method. Nothing is stored between calls, so each get()
 * asks both the provider and the module again.
 */
package com.evnevik.di;

import android.content.Context;
import com.evnevik.domain.common.StringListCallback;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideSettingsRepositoryFactory implements Factory<StringListCallback> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public ProvideSettingsRepositoryFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public StringListCallback get() {
        return provideInstance(module, contextProvider);
    }

    public static StringListCallback provideInstance(AppModule module, Provider<Context> contextProvider) {
        // The Context is fetched on every call, not when the factory is constructed.
        return proxyProvideSettingsRepository(module, contextProvider.get());
    }

    public static ProvideSettingsRepositoryFactory create(AppModule module, Provider<Context> contextProvider) {
        return new ProvideSettingsRepositoryFactory(module, contextProvider);
    }

    public static StringListCallback proxyProvideSettingsRepository(AppModule instance, Context context) {
        // A null from provideSettingsRepository raises NullPointerException with the message
        // below.
        return Preconditions.checkNotNull(instance.provideSettingsRepository(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
