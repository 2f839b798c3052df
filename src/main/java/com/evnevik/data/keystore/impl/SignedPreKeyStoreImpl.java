/*
 * Keeps signed pre-keys in the signed init key store as rows titled by their unique string id,
 * with the key as the descriptor.
 */
package com.evnevik.data.keystore.impl;

import com.evnevik.crypto.keys.SignedInitKey;
import com.evnevik.data.store.SignedInitKeyStore;
import com.evnevik.data.model.RowContent;
import com.evnevik.data.encryption.protocol.keystore.SignedPreKeyStore;

public class SignedPreKeyStoreImpl implements SignedPreKeyStore {
    private final SignedInitKeyStore store;

    public SignedPreKeyStoreImpl(SignedInitKeyStore store) {
        this.store = store;
    }

    @Override
    public SignedInitKey loadSignedPreKey(String keyUniqueId) {
        final RowContent result = store.getSignedInitKey(keyUniqueId);
        // An unknown id throws IllegalArgumentException instead of returning null.
        if (result == null) {
            throw new IllegalArgumentException("Cannot find initkey with id " + keyUniqueId);
        }
        return result.getDescriptor();
    }

    @Override
    public void storeSignedPreKey(String keyUniqueId, SignedInitKey signedInitKey) {
        // The title used here is the id that loadSignedPreKey looks up.
        final RowContent content = new RowContent.Builder()
          .withTitle(keyUniqueId)
          .withDescriptor(signedInitKey)
          .build();
        store.saveSignedInitKey(content);
    }
}
