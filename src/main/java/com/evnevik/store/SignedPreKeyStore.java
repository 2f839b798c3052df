/*
 * Declares loading and storing of signed init keys, which are keyed by string id rather than int.
 */
package com.evnevik.store;

import com.evnevik.crypto.keys.SignedInitKey;

public interface SignedPreKeyStore
{
    SignedInitKey loadSignedPreKey(String signedPreKeyId);
    void storeSignedPreKey(String signedPreKeyId, SignedInitKey signedPreKeyRecord);
}
