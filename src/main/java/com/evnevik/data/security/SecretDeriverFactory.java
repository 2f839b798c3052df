/*
 * Builds SecretDeriverImpl instances for dependency injection from a provider of SecretFactory.
 * get() goes through createInstance to the static newInstance, which takes one SecretFactory from
 * the provider per call, and create() only wraps the provider. Nothing is cached, so every get()
 * yields a new deriver.
 */
package com.evnevik.data.security;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SecretDeriverFactory implements Factory<SecretDeriverImpl> {
    private final Provider<de.dranonor.hw.secret.SecretFactory> secretGeneratorProvider;

    public SecretDeriverFactory(Provider<de.dranonor.hw.secret.SecretFactory> secretGeneratorProvider) {
        this.secretGeneratorProvider = secretGeneratorProvider;
    }

    public SecretDeriverImpl createInstance() {
        return newInstance(this.secretGeneratorProvider);
    }

    public static SecretDeriverImpl newInstance(Provider<de.dranonor.hw.secret.SecretFactory> secretGeneratorProvider) {
        return new SecretDeriverImpl(secretGeneratorProvider.get());
    }

    public static SecretDeriverFactory create(Provider<de.dranonor.hw.secret.SecretFactory> secretGeneratorProvider) {
        return new SecretDeriverFactory(secretGeneratorProvider);
    }

    @Override
    public SecretDeriverImpl get() {
        return this.createInstance();
    }
}
