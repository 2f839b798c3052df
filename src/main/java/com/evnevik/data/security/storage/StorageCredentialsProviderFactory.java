package com.evnevik.data.security.storage;

import android.content.Context;

import com.evnevik.data.messaging.session.SodiumKeyGenerator;
import com.evnevik.data.security.KeyStoreHelper;

/**
 * Each get() builds a new provider. Its constructor reads the preferences and, when the key or IV
 * is missing, generates and stores a new pair, so building one is not free of side effects.
 */
public final class StorageCredentialsProviderFactory implements a.a.c_2<SharedPreferencesCredentialsProvider> {
    private final javax.a.a_2<Context> contextProvider;
    private final javax.a.a_2<SodiumKeyGenerator> randomCryptoDataGeneratorProvider;
    private final javax.a.a_2<KeyStoreHelper> keyStoreHelperProvider;

    public StorageCredentialsProviderFactory(javax.a.a_2<Context> contextProvider,
                                             javax.a.a_2<SodiumKeyGenerator> randomCryptoDataGeneratorProvider,
                                             javax.a.a_2<KeyStoreHelper> keyStoreHelperProvider) {
        this.contextProvider = contextProvider;
        this.randomCryptoDataGeneratorProvider = randomCryptoDataGeneratorProvider;
        this.keyStoreHelperProvider = keyStoreHelperProvider;
    }

    public SharedPreferencesCredentialsProvider createInstance() {
        return newInstance(this.contextProvider, this.randomCryptoDataGeneratorProvider, this.keyStoreHelperProvider);
    }

    /**
     * All three providers are read immediately, in the order context, key generator, key store
     * helper.
     */
    public static SharedPreferencesCredentialsProvider newInstance(javax.a.a_2<Context> contextProvider,
                                                                   javax.a.a_2<SodiumKeyGenerator> randomCryptoDataGeneratorProvider,
                                                                   javax.a.a_2<KeyStoreHelper> keyStoreHelperProvider) {
        return new SharedPreferencesCredentialsProvider(contextProvider.get(),
                randomCryptoDataGeneratorProvider.get(),
                keyStoreHelperProvider.get());
    }

    public static StorageCredentialsProviderFactory create(javax.a.a_2<Context> contextProvider,
                                                           javax.a.a_2<SodiumKeyGenerator> randomCryptoDataGeneratorProvider,
                                                           javax.a.a_2<KeyStoreHelper> keyStoreHelperProvider) {
        return new StorageCredentialsProviderFactory(contextProvider, randomCryptoDataGeneratorProvider, keyStoreHelperProvider);
    }

    @Override
    public SharedPreferencesCredentialsProvider get() {
        return this.createInstance();
    }
}
