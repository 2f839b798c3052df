/*
 * Builds SharedPreferencesCredentialsProvider instances for dependency injection from three
 * providers: a Context, a SodiumKeyGenerator and a KeyStoreHelper. get() goes through
 * createInstance to the static newInstance, which takes one value from each provider and calls the
 * constructor, and create() only wraps the providers in a new factory. Nothing is cached, so every
 * get() builds a new provider; its constructor generates and stores a key and IV when the
 * preferences lack either, and later instances read that same pair because they open the same
 * preferences file.
 */
package com.evnevik.data.security.storage;

import android.content.Context;

import com.evnevik.data.messaging.session.SodiumKeyGenerator;
import com.evnevik.data.security.KeyStoreHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StorageCredentialsProviderFactory implements Factory<SharedPreferencesCredentialsProvider> {
    private final Provider<Context> contextProvider;
    private final Provider<SodiumKeyGenerator> randomCryptoDataGeneratorProvider;
    private final Provider<KeyStoreHelper> keyStoreHelperProvider;

    public StorageCredentialsProviderFactory(Provider<Context> contextProvider,
                                             Provider<SodiumKeyGenerator> randomCryptoDataGeneratorProvider,
                                             Provider<KeyStoreHelper> keyStoreHelperProvider) {
        this.contextProvider = contextProvider;
        this.randomCryptoDataGeneratorProvider = randomCryptoDataGeneratorProvider;
        this.keyStoreHelperProvider = keyStoreHelperProvider;
    }

    public SharedPreferencesCredentialsProvider createInstance() {
        return newInstance(this.contextProvider, this.randomCryptoDataGeneratorProvider, this.keyStoreHelperProvider);
    }

    /**
     * Fetches from every provider once per call; whether those values are shared objects is up to
     * the providers.
     */
    public static SharedPreferencesCredentialsProvider newInstance(Provider<Context> contextProvider,
                                                                   Provider<SodiumKeyGenerator> randomCryptoDataGeneratorProvider,
                                                                   Provider<KeyStoreHelper> keyStoreHelperProvider) {
        return new SharedPreferencesCredentialsProvider(contextProvider.get(),
                randomCryptoDataGeneratorProvider.get(),
                keyStoreHelperProvider.get());
    }

    public static StorageCredentialsProviderFactory create(Provider<Context> contextProvider,
                                                           Provider<SodiumKeyGenerator> randomCryptoDataGeneratorProvider,
                                                           Provider<KeyStoreHelper> keyStoreHelperProvider) {
        return new StorageCredentialsProviderFactory(contextProvider, randomCryptoDataGeneratorProvider, keyStoreHelperProvider);
    }

    @Override
    public SharedPreferencesCredentialsProvider get() {
        return this.createInstance();
    }
}
