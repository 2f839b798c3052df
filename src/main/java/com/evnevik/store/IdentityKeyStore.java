/*
 * Declares access to the local identity key pair and registration id, and the saving and trust
 * checking of remote identity keys per address.
 */
package com.evnevik.store;

import com.evnevik.crypto.keys.IdentityKey;
import com.evnevik.crypto.keys.KeyPair;
import com.evnevik.crypto.keys.RemoteAddress;

public interface IdentityKeyStore
{
    KeyPair getIdentityKeyPair();
    String getLocalRegistrationId();

    void saveIdentity(IdentityKey identityKey, RemoteAddress remoteAddress);

    boolean isTrustedIdentity(IdentityKey identityKey, RemoteAddress remoteAddress);
}
