/*
 * Same contract as the base signed pre-key store, with no added members.
 */
package com.evnevik.data.encryption.protocol.keystore;

public interface SignedPreKeyStore extends com.evnevik.store.SignedPreKeyStore {
}
