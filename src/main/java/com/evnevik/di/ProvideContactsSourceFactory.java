/*
 * Supplies a ContactListProvider that AppModule.provideContactsSource builds from a Context taken
 * from the injected provider. get() forwards to the static provideInstance, which fetches the
 * Context and calls the static proxy method. Each call repeats this work, because the factory
 * stores only the module and the provider.
 */
package com.evnevik.di;

import android.content.Context;
import com.evnevik.domain.contacts2.ContactListProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideContactsSourceFactory implements Factory<ContactListProvider> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public ProvideContactsSourceFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public ContactListProvider get() {
        return provideInstance(module, contextProvider);
    }

    public static ContactListProvider provideInstance(AppModule module, Provider<Context> contextProvider) {
        // The Context provider is queried on every call, before provideContactsSource runs.
        return proxyProvideContactsSource(module, contextProvider.get());
    }

    public static ProvideContactsSourceFactory create(AppModule module, Provider<Context> contextProvider) {
        return new ProvideContactsSourceFactory(module, contextProvider);
    }

    public static ContactListProvider proxyProvideContactsSource(AppModule instance, Context context) {
        // A null from provideContactsSource is rejected with NullPointerException and the message
        // below.
        return Preconditions.checkNotNull(instance.provideContactsSource(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
