/*
 * Puts the pre-key store contract over the init key store, passing integer ids straight through
 * and unwrapping record content on load.
 */
package com.evnevik.data.keystore.impl;

import com.evnevik.crypto.keys.InitKeyRecord;
import com.evnevik.data.store.InitKeyStore;
import com.evnevik.data.model.IndexedRecord;
import com.evnevik.data.encryption.protocol.keystore.PreKeyStore;
import com.evnevik.domain.crypto.Base64Codec;
import com.evnevik.util.HexUtils;
import timber.log.Timber;

import java.util.List;

public class PreKeyStoreImpl implements PreKeyStore {
    private final InitKeyStore store;

    public PreKeyStoreImpl(InitKeyStore store) {
        this.store = store;
    }

    @Override
    public InitKeyRecord loadPreKey(int preKeyId) {
        Timber.v("loading init key with %d", preKeyId);
        final IndexedRecord key = store.getInitKey(preKeyId);
        // An unknown id throws IllegalArgumentException rather than returning null; containsPreKey
        // tests for presence without throwing.
        if (key == null) {
            throw new IllegalArgumentException("Couldn't find InitKey with id " + preKeyId);
        }
        return key.getContent();
    }

    @Override
    public boolean containsPreKey(int preKeyId) {
        return store.hasInitKey(preKeyId);
    }

    @Override
    public void removePreKey(int preKeyId) {
        Timber.i("Removing init key with %d", preKeyId);
        store.deleteInitKey(preKeyId);
    }

    @Override
    public int getPreKeyCount() {
        return store.countInitKeys();
    }

    @Override
    public List<IndexedRecord> getPreKeys() {
        return store.getAllInitKeys();
    }

    @Override
    public void storePreKey(IndexedRecord indexedRecord) {
        // The public key is serialized only to be logged as hex and Base64; saving comes after, so
        // an exception while reading the key leaves nothing stored.
        byte[] preKey = indexedRecord.getContent().getKeyPair().getPublicKey().serialize();
        Timber.v("Storing initkey %d, public key %s, %s",
          indexedRecord.getIndex(), HexUtils.toHex(preKey),
          Base64Codec.instance.encodeBytes(preKey));
        store.saveInitKey(indexedRecord);
    }
}
