/*
 * Adds to the base pre-key store a key count, a full listing, and storing of indexed records.
 */
package com.evnevik.data.encryption.protocol.keystore;

import com.evnevik.data.model.IndexedRecord;

import java.util.List;

public interface PreKeyStore extends com.evnevik.store.PreKeyStore {
    int getPreKeyCount();
    List<IndexedRecord> getPreKeys();
    void storePreKey(IndexedRecord indexedRecord);
}
