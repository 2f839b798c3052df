/*
 * Adds to the base identity store a presence check and saving of the local identity.
 */
package com.evnevik.data.encryption.protocol.keystore;

import com.evnevik.crypto.keys.KeyPair;

public interface IdentityKeyStore extends com.evnevik.store.IdentityKeyStore {
    boolean hasIdentity();
    void saveLocalIdentity(KeyPair keyPair, String id);
}
