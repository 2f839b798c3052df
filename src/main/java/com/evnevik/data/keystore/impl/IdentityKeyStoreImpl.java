/*
 * Puts the identity store contract over the remote identity store. The local identity is one keyed
 * entry, with the registration id as key and the key pair as value, while remote identity keys are
 * saved per recipient and device. The local getters first call hasIdentity, which reads the store,
 * then read it again, throwing when either read finds nothing. A remote key counts as trusted when
 * none is stored for its address or when it equals the stored one, and checking trust never saves
 * anything.
 */
package com.evnevik.data.keystore.impl;

import com.evnevik.crypto.keys.IdentityKey;
import com.evnevik.crypto.keys.KeyPair;
import com.evnevik.crypto.keys.RemoteAddress;
import com.evnevik.data.store.RemoteIdentityStore;
import com.evnevik.data.model.KeyedContent;
import com.evnevik.data.model.LabelledPayload;
import com.evnevik.data.encryption.protocol.keystore.IdentityKeyStore;
import timber.log.Timber;

public class IdentityKeyStoreImpl implements IdentityKeyStore {
    private final RemoteIdentityStore store;

    public IdentityKeyStoreImpl(RemoteIdentityStore store) {
        this.store = store;
    }

    @Override
    public void saveLocalIdentity(KeyPair keyPair, String id) {
        final KeyedContent keyedContent = new KeyedContent.Builder()
          .withKey(id)
          .withValue(keyPair)
          .build();
        store.saveLocalIdentity(keyedContent);
    }

    @Override
    public KeyPair getIdentityKeyPair() {
        if (!hasIdentity()) {
            throw new RuntimeException("Called getIdentityKeyPair while no identity was stored");
        }
        final KeyedContent keyedContent = store.getLocalIdentity();
        // getLocalIdentity is read a second time here, so a null on this read is reported separately
        // from having no identity.
        if (keyedContent == null) {
            throw new RuntimeException("Cannot deserialize the stored key");
        }
        return keyedContent.getValue();
    }
    @Override
    public String getLocalRegistrationId() {
        // Same two-read pattern as getIdentityKeyPair, returning the key of the entry rather than
        // its value.
        if (!hasIdentity()) {
            throw new RuntimeException("Called getLocalRegistrationId while no identity was stored");
        }
        KeyedContent keyedContent = store.getLocalIdentity();
        if (keyedContent == null) {
            throw new RuntimeException("Cannot deserialize the stored key");
        }
        return keyedContent.getKey();
    }
    @Override
    public boolean hasIdentity() {
        // Reads the whole local entry just to test for it, so each getter above makes two store
        // reads.
        return store.getLocalIdentity() != null;
    }

    @Override
    public void saveIdentity(IdentityKey identityKey, RemoteAddress address) {
        // The address is the label and the identity key the payload; isTrustedIdentity looks it up
        // again by the address's recipient and device ids.
        final LabelledPayload labelledPayload = new LabelledPayload.Builder()
          .withLabel(address)
          .withPayload(identityKey)
          .build();
        store.saveRemoteIdentity(labelledPayload);
    }

    @Override
    public boolean isTrustedIdentity(IdentityKey identityKey, RemoteAddress address) {
        final LabelledPayload labelledPayload = store.getRemoteIdentity(address.getRecipientId(), address.getDeviceId());
        // With nothing stored for the address, any key is accepted without comparison; only
        // saveIdentity records it for later checks.
        return labelledPayload == null
          || isTrusted(identityKey, labelledPayload.getPayload());
    }

    private boolean isTrusted(IdentityKey identityKey, IdentityKey remoteKey) {
        // Relies on IdentityKey equality; on a mismatch both public key strings are logged before
        // returning false.
        if (identityKey.equals(remoteKey)) {
            return true;
        }
        Timber.d("Identity is not trusted. Remote Identity key fingerprint is %s, expected %s",
          identityKey.getPublicKeyString(),
          remoteKey.getPublicKeyString());
        return false;
    }
}
