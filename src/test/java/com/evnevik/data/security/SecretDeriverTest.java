/*
 * Checks SecretDeriverImpl over a SecretFactory. The same 32 random bytes must yield the same
 * 12-character login password and 32-char database secret on every derivation, the two outputs
 * must differ, and the ByteSecret handed in must be unusable afterwards. Each derivation therefore
 * gets a copy or a fresh wrap of cloned raw bytes.
 */
package com.evnevik.data.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import de.dranonor.hw.secret.ByteSecret;
import de.dranonor.hw.secret.SecretFactory;

import org.junit.Test;

/** The login password and the database secret that a security key's session secret yields. */
public class SecretDeriverTest {

    private final SecretFactory factory = SecretFactory.create();
    private final SecretDeriver deriver = new SecretDeriverImpl(factory);

    @Test
    public void sameSessionSecretGivesTheSameSecretsAgain() {
        ByteSecret session = factory.randomSecret(32);
        // The raw bytes are read before any derivation, since a secret passed to the deriver is
        // wiped and toByteArray then throws, as the last test shows.
        byte[] raw = session.toByteArray();

        String login = deriver.createLoginPassword(session.copy());
        char[] database = deriver.createDatabaseSecret(session.copy()).getPassword();

        // What pairing stored is found again when the key unlocks the profile later.
        assertEquals(login, deriver.createLoginPassword(ByteSecret.wrap(raw.clone())));
        assertArrayEquals(database, deriver.createDatabaseSecret(ByteSecret.wrap(raw.clone())).getPassword());
        assertEquals(12, login.length());
        assertEquals(32, database.length);
    }

    @Test
    public void loginAndDatabaseSecretsAreDerivedApart() {
        byte[] raw = factory.randomSecret(32).toByteArray();

        String login = deriver.createLoginPassword(ByteSecret.wrap(raw.clone()));
        char[] database = deriver.createDatabaseSecret(ByteSecret.wrap(raw.clone())).getPassword();

        // The database secret must not begin with the login password, so the login is not just a
        // prefix of the same derived text.
        assertFalse(new String(database).startsWith(login));
        // A different random session secret must give a different login password.
        assertNotEquals(login, deriver.createLoginPassword(factory.randomSecret(32)));
    }

    @Test(expected = IllegalStateException.class)
    public void derivationWipesTheSecretItWasGiven() {
        ByteSecret session = factory.randomSecret(32);
        deriver.createLoginPassword(session);
        // Reading a secret already passed to createLoginPassword must throw IllegalStateException,
        // which the expected attribute waits for.
        session.toByteArray();
    }
}
