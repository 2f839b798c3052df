/*
 * Declares string encryption and the matching decryption of an encrypted value.
 */
package com.evnevik.data.security;

public interface KeyStoreHelper {

    String encrypt(final String key);

    String decrypt(final String encryptedValue);

}
