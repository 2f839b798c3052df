/*
 * Declares derivation of a login password and a database secret from one ByteSecret.
 */
package com.evnevik.data.security;

import de.dranonor.hw.secret.ByteSecret;

public interface SecretDeriver {
    String createLoginPassword(ByteSecret secret);

    SecurityKeyProfileSecret createDatabaseSecret(ByteSecret secret);
}
