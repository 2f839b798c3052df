package com.evnevik.data.security;

/**
 * get() builds a new SecretDeriverImpl on every call and reads the generator from the provider
 * each time; nothing is cached.
 */
public final class SecretDeriverFactory implements a.a.c_2<SecretDeriverImpl> {
    private final javax.a.a_2<de.dranonor.hw.a.c_2> secretGeneratorProvider;

    public SecretDeriverFactory(javax.a.a_2<de.dranonor.hw.a.c_2> secretGeneratorProvider) {
        this.secretGeneratorProvider = secretGeneratorProvider;
    }

    public SecretDeriverImpl createInstance() {
        return newInstance(this.secretGeneratorProvider);
    }

    /**
     * The provider is read at once, not when the deriver is first used.
     */
    public static SecretDeriverImpl newInstance(javax.a.a_2<de.dranonor.hw.a.c_2> secretGeneratorProvider) {
        return new SecretDeriverImpl(secretGeneratorProvider.get());
    }

    public static SecretDeriverFactory create(javax.a.a_2<de.dranonor.hw.a.c_2> secretGeneratorProvider) {
        return new SecretDeriverFactory(secretGeneratorProvider);
    }

    @Override
    public SecretDeriverImpl get() {
        return this.createInstance();
    }
}
