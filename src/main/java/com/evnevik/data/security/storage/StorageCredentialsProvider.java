/*
 * Declares one method that supplies CipherParams credentials.
 */
package com.evnevik.data.security.storage;

import com.evnevik.domain.conversations.models.CipherParams;

public interface StorageCredentialsProvider {
    CipherParams getCredentials();
}
