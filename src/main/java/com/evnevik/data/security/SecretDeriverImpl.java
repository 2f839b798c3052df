/*
 * Derives two secrets from one ByteSecret through a SecretFactory, each with its own label,
 * "LOGIN" or "DATABASE", and its own number. The login result is turned into a String and its
 * CharSecret wiped at once, while the database result stays a CharSecret wrapped in
 * SecurityKeyProfileSecret, whose clear() wipes it later. Null arguments are refused by the
 * Intrinsics checks.
 */
package com.evnevik.data.security;

import de.dranonor.hw.secret.ByteSecret;
import de.dranonor.hw.secret.CharSecret;
import de.dranonor.hw.secret.SecretFactory;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SecretDeriverImpl implements SecretDeriver {
    public static final SecretDeriverImpl.Companion Companion = new Companion(null);
    private final SecretFactory secretGenerator;

    public SecretDeriverImpl(SecretFactory secretGenerator) {
        Intrinsics.checkParameterIsNotNull(secretGenerator, "secretGenerator");
        this.secretGenerator = secretGenerator;
    }

    @Override
    public String createLoginPassword(ByteSecret secret) {
        Intrinsics.checkParameterIsNotNull(secret, "secret");
        CharSecret loginPassword = this.secretGenerator.deriveSecret(secret, "LOGIN", 12);
        Intrinsics.checkExpressionValueIsNotNull(loginPassword, "loginPassword");
        // Hands back the characters and wipes the CharSecret, so the derived password lives on
        // only in the returned String.
        char[] passwordChars = loginPassword.toCharArrayAndWipe();
        Intrinsics.checkExpressionValueIsNotNull(passwordChars, "loginPassword.charCopyAndClear");
        return new String(passwordChars);
    }

    @Override
    public SecurityKeyProfileSecret createDatabaseSecret(ByteSecret secret) {
        Intrinsics.checkParameterIsNotNull(secret, "secret");
        CharSecret loginPassword = this.secretGenerator.deriveSecret(secret, "DATABASE", 32);
        Intrinsics.checkExpressionValueIsNotNull(loginPassword, "loginPassword");
        // The CharSecret is passed on unread; wiping it is left to
        // SecurityKeyProfileSecret.clear().
        return new SecurityKeyProfileSecret(loginPassword);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
