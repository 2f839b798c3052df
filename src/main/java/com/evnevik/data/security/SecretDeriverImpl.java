package com.evnevik.data.security;

import de.dranonor.hw.secret.a_2;
import de.dranonor.hw.secret.b_2;
import de.dranonor.hw.secret.c_2;

public final class SecretDeriverImpl implements SecretDeriver {
    public static final SecretDeriverImpl.Companion Companion = new Companion(null);
    private final c_2 secretGenerator;

    public SecretDeriverImpl(c_2 secretGenerator) {
        e.e.b.j.b(secretGenerator, "secretGenerator");
        this.secretGenerator = secretGenerator;
    }

    @Override
    public String createLoginPassword(a_2 secret) {
        e.e.b.j.b(secret, "secret");
        // Label "LOGIN" and length 12 differ from the database call's "DATABASE" and 32, and both
        // are passed unchanged to the generator.
        b_2 loginPassword = this.secretGenerator.a(secret, "LOGIN", 12);
        e.e.b.j.a(loginPassword, "loginPassword");
        char[] passwordChars = loginPassword.b();
        e.e.b.j.a(passwordChars, "loginPassword.charCopyAndClear");
        // Here the password becomes a String, while the database secret stays wrapped so that it
        // can be cleared later.
        return new String(passwordChars);
    }

    @Override
    public SecurityKeyProfileSecret createDatabaseSecret(a_2 secret) {
        e.e.b.j.b(secret, "secret");
        b_2 loginPassword = this.secretGenerator.a(secret, "DATABASE", 32);
        e.e.b.j.a(loginPassword, "loginPassword");
        return new SecurityKeyProfileSecret(loginPassword);
    }

    /**
     * Holds no state; the constructor that takes a marker only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(e.e.b.g_2 $constructor_marker) {
            this();
        }
    }
}
