package com.evnevik.data.security;

import de.dranonor.hw.secret.a_2;

/**
 * The two derivations take the same secret type but produce different results: a login String and
 * a wrapped database secret.
 */
public interface SecretDeriver {
    String createLoginPassword(a_2 secret);

    SecurityKeyProfileSecret createDatabaseSecret(a_2 secret);
}
